/*
 * Checks that MyMKSprite passes only some of its moves to its touch listener, with the count of
 * reports made so far.
 */
package com.pelnedor.android_slushiesfrozen.util;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.make.framework.sprtite.extend.MKSprite;
import com.pelnedor.android_slushiesfrozen.Player;

import org.junit.Test;

import java.util.ArrayList;

/** Nothing uses MyMKSprite yet: its moves reach the listener every third one. */
public class MyMKSpriteTest extends Player {

    @Test
    public void everyThirdMoveReachesTheListener() {
        final ArrayList<Integer> reported = new ArrayList<Integer>();
        // A null texture is enough here, because only the move handling is exercised.
        MyMKSprite sprite = new MyMKSprite(null);
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0);
        // This move comes before any listener is set, so it cannot add to the reported list.
        sprite.wyTouchesMoved(move);
        sprite.setOnMKSpriteTouchListener(new MKSprite.OnMKSpriteTouchListener() {
            public void onClickUpSprite(MKSprite s, int tag, MotionEvent event) {
            }

            public void onMoveSprite(MKSprite s, int tag, int movecount, MotionEvent event) {
                reported.add(movecount);
            }
        });
        for (int i = 0; i < 8; i++) {
            sprite.wyTouchesMoved(move);
        }
        // The eight moves made with the listener set give two reports, with movecount values 1 and
        // 2.
        assertEquals("[1, 2]", reported.toString());
    }
}
