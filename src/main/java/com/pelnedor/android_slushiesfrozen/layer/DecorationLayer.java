package com.pelnedor.android_slushiesfrozen.layer;

import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseLayer;
import com.make.framework.sprtite.extend.EatSpriteInfo;
import com.make.framework.widget.MKListView;
import com.make.framework.widget.MKScrollView;
import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.pelnedor.android_slushiesfrozen.util.ChooseAdapter;
import com.pelnedor.android_slushiesfrozen.util.MyGridview;
import com.pelnedor.android_slushiesfrozen.util.MyListAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Decoration screen. A bar of categories (from initIconInfor) opens a grid of the chosen
 * category's icons, loaded on the home screen; a tap on an icon goes to onGridViweItemClick, and
 * the Next button to next. The subclass puts the made food in eatSpriteContainer and the
 * decorations in decorLayer and upDecorLayer.
 */
public abstract class DecorationLayer extends BaseLayer implements MKScrollView.MKOnViewItemClick {

    protected ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

    /** Folder of the category bar's images. */
    protected String path = "images/ui/";

    /** The background, handed on to the eat screen. */
    protected String bgPath = "images/ui/bg_800.jpg";

    protected String[] mCategoriesNames, items, itemChoosed;

    protected Sprite bgSprite;

    /** Holds what is eaten; next() takes it off this layer to hand it to the eat screen. */
    protected Sprite eatSpriteContainer = Sprite.make(null);

    protected Layer decorLayer = Layer.make();

    protected Layer upDecorLayer = Layer.make();

    /** The decorations that are eaten with the food. */
    protected ArrayList<EatSpriteInfo> mEatSpriteInfos = new ArrayList<EatSpriteInfo>();

    private MyGridview grid;

    private int openCategory = -1;

    private Sound select;

    public DecorationLayer() {
        select = mAudio.newSound("sounds/select.mp3");
        bgSprite = Sprite.make(mTextureManagerUtil.createTexture(bgPath, cacheList));
        bgSprite.setAnchor(0, 0);
        addChild(bgSprite, 0);
        addChild(eatSpriteContainer, 2);
        addChild(decorLayer, 3);
        addChild(upDecorLayer, 4);

        initIconInfor();
        ArrayList<Texture2D> icons = new ArrayList<Texture2D>();
        ArrayList<Texture2D> iconsChoosed = new ArrayList<Texture2D>();
        for (int i = 0; i < items.length; i++) {
            icons.add(mTextureManagerUtil.createTexture(items[i], cacheList));
            iconsChoosed.add(mTextureManagerUtil.createTexture(itemChoosed[i], cacheList));
        }
        MKListView bar = new MKListView();
        bar.setHorizontal(true);
        bar.setSpace(20);
        bar.setSize(480, 100);
        bar.setPosition(0, 700);
        bar.setOnVewItemClick(this);
        bar.setAdapter(new MyListAdapter(icons, iconsChoosed));
        addChild(bar, 10);

        Button nextBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(
                path + "ui02_btn_next.png", cacheList)), null, null, null, this, "next");
        nextBtn.setPosition(420, 120);
        addChild(nextBtn, 10);
    }

    /** Sets mCategoriesNames, items and itemChoosed, one entry for each category. */
    public abstract void initIconInfor();

    /** A category of the bar opens its grid of icons, rows of six; the open one closes it. */
    public void onItemClick(int position, Button convertView) {
        if (grid != null) {
            removeChild(grid, true);
            grid = null;
        }
        if (position == openCategory) {
            openCategory = -1;
            return;
        }
        openCategory = position;
        final String name = mCategoriesNames[position];
        ArrayList<Texture2D> icons = new ArrayList<Texture2D>(Arrays.asList(Application.type_icons.get(name)));
        int rows = (icons.size() + 5) / 6;
        MyGridview.nodeX = new float[icons.size()];
        MyGridview.nodeY = new float[icons.size()];
        for (int i = 0; i < icons.size(); i++) {
            MyGridview.nodeX[i] = 45 + i % 6 * 78;
            MyGridview.nodeY[i] = rows * 80 - 40 - i / 6 * 80;
        }
        grid = new MyGridview();
        grid.setSize(480, rows * 80);
        grid.setPosition(0, 690 - rows * 80);
        grid.setOnVewItemClick(new MKScrollView.MKOnViewItemClick() {
            public void onItemClick(int position, Button convertView) {
                onGridViweItemClick(position, name);
            }
        });
        grid.setAdapter(new ChooseAdapter(icons, icons));
        addChild(grid, 10);
    }

    public void onGridViweItemClick(int position, String categoriesName) {
        HomeActivity.playSound(select, Application.voice);
    }

    public void next() {
        removeChild(eatSpriteContainer, false);
    }
}
