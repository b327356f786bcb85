/*
 * Part of the replacement for the maker's framework: the home screen. The subclass names its
 * sprites in makeHomeLayer (background, title, shop, favorite, more games, start, in that order);
 * they go into uiLayer, which stays hidden until the subclass shows it.
 */
package com.make.framework.layers;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

public abstract class BaseHomeLayer extends BaseLayer {
    private static final String[] CLICKS = { null, null, "onShopClicked", "onFavoriteClicked",
            "onMoreGameClicked", "onStartClicked" };

    protected String[] mCategoriesNames;
    protected int endCount;
    protected Layer uiLayer = Layer.make();
    protected String[] spritePath;
    protected int[] spriteX, spriteY;
    protected Button moreGameBtn;
    protected Label labelOk;
    protected Sprite btnOk = Sprite.make(mTextureManagerUtil.createTexture("images/ui/btn_dialog.png", null));

    public BaseHomeLayer() {
        uiLayer.setVisible(false);
        addChild(uiLayer, 1);
        makeHomeLayer();
        for (int i = 0; i < spritePath.length; i++) {
            if (spritePath[i] == null) continue;
            Sprite s = Sprite.make(mTextureManagerUtil.createTexture(spritePath[i], null));
            Node n = CLICKS[i] == null ? s : Button.make(s, null, null, null, this, CLICKS[i]);
            if (i == 0) n.setAnchor(0, 0);
            n.setPosition(spriteX[i], spriteY[i]);
            uiLayer.addChild(n, i == 0 ? 0 : 1);
            if (i == 4) moreGameBtn = (Button) n;
        }
    }

    public abstract void makeHomeLayer();

    public abstract void onStartClicked();

    public abstract void onMoreGameClicked();

    public abstract void onFavoriteClicked();

    public abstract void onShopClicked();

    /** Called by the subclass when its loading is done. */
    public abstract void completeLoad();
}
