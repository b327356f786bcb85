/*
 * Part of the replacement for the maker's framework: a sprite that reports touches to its
 * listener: a release on it as onClickUpSprite.
 */
package com.make.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class MKSprite extends Sprite {
    public interface OnMKSpriteTouchListener {
        void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event);

        void onMoveSprite(MKSprite sprite, int tag, int movecount, MotionEvent event);
    }

    protected OnMKSpriteTouchListener onMKSpriteTouchListener;
    /** Moves since the last report, moves reported, and how many moves make one report. */
    protected int count, movecount, movefrequency = 3;
    /** True while a touch that began on this sprite is down. */
    protected boolean isCompleteDown;

    public MKSprite(Texture2D tex) {
        super(tex);
    }

    public void setOnMKSpriteTouchListener(OnMKSpriteTouchListener listener) {
        onMKSpriteTouchListener = listener;
    }

    public void runActionForever(Action action) {
        runAction(action.repeatForever());
    }

    @Override
    public boolean isTouchable() {
        return onMKSpriteTouchListener != null;
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        isCompleteDown = true;
        return true;
    }

    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        return isCompleteDown;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        isCompleteDown = false;
        if (onMKSpriteTouchListener != null) onMKSpriteTouchListener.onClickUpSprite(this, getTag(), event);
        return true;
    }
}
