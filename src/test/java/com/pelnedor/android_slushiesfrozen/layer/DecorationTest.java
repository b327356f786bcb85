/*
 * Plays the slush game up to its decoration screen and checks three flows: adding, dragging and
 * choosing decorations; eating the result and saving it as a favorite; and reopening saved
 * favorites. Each test drives the screens through the Player helpers and then reads the layers'
 * fields and the shown sprites.
 */
package com.pelnedor.android_slushiesfrozen.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.pelnedor.android_slushiesfrozen.Player;
import com.pelnedor.android_slushiesfrozen.slush_step.SLushEatLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;

public class DecorationTest extends Player {

    /**
     * Returns the first child of the running scene that is an instance of the given class, or null
     * if there is none.
     */
    private static Node layer(Class<?> type) {
        for (Node n : Director.getInstance().getRunningScene().getChildren()) {
            if (type.isInstance(n)) return n;
        }
        return null;
    }

    @Test
    public void decorateWithToppersFruitAndABackgroundThenEat() {
        playTo(7);
        DecorationLayer decoration = (DecorationLayer) layer(DecorationLayer.class);
        // The cups are counted after a pause and resume, so any cup sprite added again on resume
        // would push the count past 2.
        controller.pause();
        controller.resume();
        int cups = 0;
        for (Node n : decoration.getChildren()) {
            // The null check skips children that have no texture; a child counts only if its
            // texture path lies under the cups folder.
            if (n.getTexture() != null && n.getTexture().getPath().startsWith("images/makes/slush/cups/")) cups++;
        }
        assertEquals(2, cups);
        tap(shown(UI + "ui02_toppers.png"));
        assertNotNull(shown(UI + "ui02_toppers_h.png"));
        tap(shown("images/toppers/icon/icon_toppers1"));
        tap(shown("images/toppers/icon/icon_toppers3"));
        // Both chosen toppers go into upDecorLayer, and each one is also registered in
        // mEatSpriteInfos for the eat screen.
        assertEquals(2, decoration.upDecorLayer.getChildren().size());
        assertEquals(2, decoration.mEatSpriteInfos.size());
        Node topper = shown("images/toppers/toppers3.png");
        // The drag starts at 240, 447; moving to 200, 400 puts the topper at x 200. The move to
        // 500, 700 is stopped at x 380 and y 550, the edge of the topper's drag limit.
        touch(MotionEvent.ACTION_DOWN, 240, 447);
        touch(MotionEvent.ACTION_MOVE, 200, 400);
        assertEquals(200, topper.getPositionX(), 0.01);
        touch(MotionEvent.ACTION_MOVE, 500, 700);
        touch(MotionEvent.ACTION_UP, 500, 700);
        assertEquals(380, topper.getPositionX(), 0.01);
        assertEquals(550, topper.getPositionY(), 0.01);

        // Tapping the highlighted toppers button again closes the topper list, so no topper icon
        // is shown.
        tap(shown(UI + "ui02_toppers_h.png"));
        assertNull(shown("images/toppers/icon/"));
        tap(shown(UI + "ui02_fruit.png"));
        tap(shown("images/fruit/icon/icon_fruit2"));
        // The fruit goes into decorLayer, and the eat list stays at 2, so the fruit is not carried
        // to the eat screen.
        assertSame(decoration.decorLayer, shown("images/fruit/fruit2.png").getParent());
        assertEquals(2, decoration.mEatSpriteInfos.size());
        tap(shown(UI + "ui02_backgeround.png"));
        tap(shown("images/backgrounds/icon/icon_backgrounds3"));
        assertEquals("images/backgrounds/ui02_backgrounds3.jpg", decoration.bgPath);
        assertEquals(decoration.bgPath, decoration.bgSprite.getTexture().getPath());

        // Next first shows the loading ad; the eat layer is visible once 1.8 seconds have passed.
        next();
        assertNotNull(shown(UI + "ads_loading.png"));
        pass(1.8);
        assertTrue(layer(SLushEatLayer.class).isVisible());
        assertNotNull(shown("images/backgrounds/ui02_backgrounds3.jpg"));
        // On the eat screen the dragged topper keeps the x it had at the end of the drag, and the
        // fruit is not shown.
        assertEquals(380, shown("images/toppers/toppers3.png").getPositionX(), 0.01);
        assertNotNull(shown("images/toppers/toppers1.png"));
        assertNull(shown("images/fruit/fruit2.png"));
    }

    @Test
    public void eatBitesTheSlushAndATopperAndSavesTheCreation() {
        playTo(7);
        decorateAndEat(1);
        assertNotNull(shown("images/makes/slush/cups/slushcups2.png"));
        assertNotNull(shown("images/makes/slush/cups/slushcups2_0.png"));
        // The tte sprite starts at x 240 and is at x -260 two seconds later, 500 units to the
        // left.
        assertEquals(240, shown(UI + "tte.png").getPositionX(), 0);
        pass(2);
        assertEquals(-260, shown(UI + "tte.png").getPositionX(), 0);

        Node slush = shown(S + "slush_lemoncup.png");
        Node topper = shown("images/toppers/toppers1.png");
        tap(180, 447);
        tap(240, 447);
        // Each bite is added as an eat.png child of the sprite it hits; the slush bite's x of 15
        // is in the slush's own coordinates.
        Node slushBite = slush.getChildren().get(0);
        assertEquals(UI + "eat.png", slushBite.getTexture().getPath());
        assertEquals(15, slushBite.getPositionX(), 0.01);
        assertEquals(UI + "eat.png", topper.getChildren().get(0).getTexture().getPath());

        tap(shown(UI + "btn_favorite.png"));
        // The saved favorite holds semicolon-separated fields. The last field is the topper, with
        // its path, x and y separated by commas.
        assertEquals("images/backgrounds/ui02_backgrounds1.jpg;2;lemon;images/toppers/toppers1.png,240.0,447.0",
                controller.get().getSharedPreferences("favorite", Context.MODE_PRIVATE).getString("favorite0", null));
    }

    @Test
    public void favoritesListTheSavedCreationsAndShowTheChosenOne() {
        launchHome();
        tap(shown(UI + "btn_favorite.png"));
        // Before anything is saved, the favorites list shows no cup icon.
        assertNull(shown(S + "cups/icon_slushcups"));
        tap(shown(UI + "btn_back.png"));
        for (int i = 0; i < 2; i++) {
            // Two creations are saved, the first with cup 4 and the second with cup 5.
            cup = 4 + i;
            playTo(7);
            decorateAndEat(2 + i);
            tap(shown(UI + "btn_favorite.png"));
        }

        launchHome();
        tap(shown(UI + "btn_favorite.png"));
        tap(shown(UI + "btn_start.png"));
        assertNull(shown(UI + "ads_loading.png"));
        assertNotNull(shown(S + "cups/icon_slushcups4"));
        tap(shown(S + "cups/icon_slushcups5"));
        // Choosing cup 5 shows that creation's background, cup, slush and topper, and no topper
        // from the other saved creation.
        assertNotNull(shown("images/backgrounds/ui02_backgrounds3.jpg"));
        assertNotNull(shown(S + "cups/slushcups5.png"));
        assertNotNull(shown(S + "slush_lemoncup"));
        assertNotNull(shown("images/toppers/toppers3.png"));
        assertNull(shown("images/toppers/toppers2.png"));

        tap(shown(UI + "btn_back.png"));
        assertNull(shown(UI + "btn_back.png"));
        tap(shown(UI + "btn_start.png"));
        // After going back, start shows the loading ad again.
        assertNotNull(shown(UI + "ads_loading.png"));
    }
}
