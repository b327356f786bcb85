/*
 * Part of the replacement for the maker's framework: one making step inside a BaseOperateLayer.
 * It takes the touches of its MKSprites, and hands over to the next step or the decoration layer.
 */
package com.make.framework.layers;

import android.view.MotionEvent;

import com.make.framework.sprtite.extend.MKSprite;

public abstract class StepLayer extends BaseLayer implements MKSprite.OnMKSpriteTouchListener {
    protected BaseOperateLayer mOperateParent;

    public StepLayer(BaseOperateLayer mOperateParent) {
        this.mOperateParent = mOperateParent;
    }

    /** The step is done: the Next button appears and leads to next. */
    public void OperateEnd(StepLayer next) {
        mOperateParent.showNext(next);
    }

    /** The last step is done: the Next button appears and leads to the decoration layer. */
    public void OperateEndToDecoration(BaseLayer decoration) {
        mOperateParent.showNext(decoration);
    }

    /** Releases what the step holds when it is left. */
    public abstract void End();

    public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
    }

    public void onMoveSprite(MKSprite sprite, int tag, int movecount, MotionEvent event) {
    }
}
