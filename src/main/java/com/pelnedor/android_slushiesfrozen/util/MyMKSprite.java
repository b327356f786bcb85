/*
 * A sprite that thins out move events. It notifies the listener only once every movefrequency
 * moves and passes a running movecount. For example, with movefrequency 3, events 3, 6 and 9
 * report movecount 1, 2 and 3.
 */
package com.pelnedor.android_slushiesfrozen.util;

import android.view.MotionEvent;

import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.opengl.Texture2D;

public class MyMKSprite extends MKSprite {

    public MyMKSprite(Texture2D tex) {
        super(tex);
    }

    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        if (onMKSpriteTouchListener != null) {
            count++;
            if (count >= movefrequency) {
                movecount++;
                onMKSpriteTouchListener.onMoveSprite(this, getTag(), movecount, event);
                count = 0;
            }
        }
        // The return value follows isCompleteDown whether or not the listener was notified.
        return isCompleteDown;
    }
};
