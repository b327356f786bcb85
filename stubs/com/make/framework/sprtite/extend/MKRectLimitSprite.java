/*
 * Part of the replacement for the maker's framework: a sprite the player drags, whose position
 * stays inside a rect (with wholeInside, its whole box does).
 */
package com.make.framework.sprtite.extend;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class MKRectLimitSprite extends MKSprite {
    private final WYRect rect;
    private final boolean wholeInside;
    private PointF last;
    private EatSpriteInfo esinfo;

    public MKRectLimitSprite(Texture2D tex, WYRect rect, boolean wholeInside) {
        super(tex);
        this.rect = rect;
        this.wholeInside = wholeInside;
    }

    /** Marks the sprite as eaten later; its info gives its place in eatSpace's coordinates. */
    public void setSpriteToEat(Node eatSpace) {
        esinfo = new EatSpriteInfo(this, eatSpace);
    }

    public EatSpriteInfo getEsinfo() {
        return esinfo;
    }

    @Override
    public void setPosition(float x, float y) {
        float w = wholeInside ? getWidth() / 2 : 0, h = wholeInside ? getHeight() / 2 : 0;
        super.setPosition(Math.max(rect.x + w, Math.min(rect.x + rect.width - w, x)),
                Math.max(rect.y + h, Math.min(rect.y + rect.height - h, y)));
    }

    @Override
    public boolean isTouchable() {
        return true;
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        last = Director.getInstance().toDesign(event);
        return super.wyTouchesBegan(event);
    }

    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        PointF p = Director.getInstance().toDesign(event);
        setPosition(getPositionX() + p.x - last.x, getPositionY() + p.y - last.y);
        last = p;
        return true;
    }
}
