package com.pelnedor.android_slushiesfrozen.layer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.make.framework.layers.BaseLayer;
import com.make.framework.sprtite.extend.EatSpriteInfo;
import com.make.framework.sprtite.extend.MKSprite;
import com.pelnedor.android_slushiesfrozen.Application;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/**
 * Eat screen: the chosen background, the made food and its decorations (z 2 and 5, so that a
 * subclass can put a cup below and a cover above). A tap on the food or on a decoration bites it
 * with eatShape; the favorite button saves the creation for FavoriteLayer.
 */
public class EatLayer extends BaseLayer implements MKSprite.OnMKSpriteTouchListener {

    protected ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

    /** The screen's controls and hints, above everything else. */
    protected Layer bottomLayer = Layer.make();

    private Texture2D eatShape;

    private String bgPath;

    /** The decorations as saved: "path,x,y". */
    private ArrayList<String> decorations = new ArrayList<String>();

    public EatLayer(Sprite eatSprite, Texture2D eatShape, ArrayList<EatSpriteInfo> decoration, String bgPath) {
        this.eatShape = eatShape;
        this.bgPath = bgPath;
        Sprite bg = Sprite.make(mTextureManagerUtil.createTexture(bgPath, cacheList));
        bg.setAnchor(0, 0);
        addChild(bg, 0);

        addChild(eatSprite, 2);
        for (Node n : eatSprite.getChildren()) {
            if (n instanceof MKSprite) {
                ((MKSprite) n).setOnMKSpriteTouchListener(this);
            }
        }
        for (EatSpriteInfo info : decoration) {
            PointF p = info.getPosition();
            MKSprite s = new MKSprite(info.getTexture());
            s.setPosition(p.x, p.y);
            s.setOnMKSpriteTouchListener(this);
            addChild(s, 5);
            decorations.add(info.getTexture().getPath() + "," + p.x + "," + p.y);
        }

        Button favorite = Button.make(Sprite.make(mTextureManagerUtil.createTexture(
                "images/ui/btn_favorite.png", cacheList)), null, null, null, this, "saveFavorite");
        favorite.setPosition(420, 120);
        bottomLayer.addChild(favorite);
        addChild(bottomLayer, 10);
    }

    public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
        PointF p = Director.getInstance().toDesign(event);
        p = sprite.convertToNodeSpace(p.x, p.y);
        Sprite bite = Sprite.make(eatShape);
        bite.setPosition(p.x, p.y);
        sprite.addChild(bite, 10);
    }

    public void onMoveSprite(MKSprite sprite, int tag, int movecount, MotionEvent event) {
    }

    /**
     * Adds the creation to the "favorite" preferences: "favorite" + n holds background, cup,
     * flavour and the decorations, split by ';', and "count" how many there are.
     */
    public void saveFavorite() {
        SharedPreferences preferences = context.getSharedPreferences("favorite", Context.MODE_PRIVATE);
        int count = preferences.getInt("count", 0);
        StringBuilder creation = new StringBuilder(bgPath + ";" + Application.SLUSHCUP + ";" + Application.SLUSHCOLOR);
        for (String d : decorations) {
            creation.append(';').append(d);
        }
        preferences.edit().putString("favorite" + count, creation.toString()).putInt("count", count + 1).commit();
    }
}
