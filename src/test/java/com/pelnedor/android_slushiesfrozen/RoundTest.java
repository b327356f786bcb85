/*
 * Plays a round step by step through Player.playTo: each test starts where the previous step ends
 * and checks what that step shows, the value it leaves in Application and the button that leads
 * on. top() returns the last child of the running scene, which is the layer or dialog added most
 * recently. blender() looks for the SlushStep4 node in that layer and reads its private music
 * field by reflection, so the tests can check the blending sound.
 */
package com.pelnedor.android_slushiesfrozen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.common.android.ads.BannerAds;
import com.make.framework.audio.Music;
import com.pelnedor.android_slushiesfrozen.layer.OperateLayer;
import com.pelnedor.android_slushiesfrozen.slush_step.SlushDecorationLayer;
import com.pelnedor.android_slushiesfrozen.slush_step.SlushStep4;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import org.junit.Test;

import java.lang.reflect.Field;

public class RoundTest extends Player {

    private static Node top() {
        Scene scene = Director.getInstance().getRunningScene();
        // Children are kept in the order they were added, so the last one is the newest layer or
        // dialog.
        return scene.getChildren().get(scene.getChildren().size() - 1);
    }

    private static Music blender() throws ReflectiveOperationException {
        for (Node n : top().getChildren()) {
            if (n instanceof SlushStep4) {
                // The field is looked up on SlushStep4 itself, so it must be declared in that
                // class.
                Field f = SlushStep4.class.getDeclaredField("blender");
                f.setAccessible(true);
                return (Music) f.get(n);
            }
        }
        return null;
    }

    @Test
    public void startShowsTheAdThenStepOneWithTheBanner() {
        launchHome();
        Scene home = Director.getInstance().getRunningScene();
        tap(shown(UI + "btn_start.png"));
        assertNotNull(shown(UI + "ads_loading.png"));
        // After the 1.5 s ad, the home scene is running again: the ad scene was popped, not
        // replaced.
        pass(1.6);
        assertSame(home, Director.getInstance().getRunningScene());
        // Step one appears a little after the pop, with the banner shown.
        pass(0.2);
        assertTrue(top() instanceof OperateLayer);
        assertNotNull(shown(UI + "bg_800.jpg"));
        assertNotNull(shown(S + "slush_blenderlid"));
        // Next stays hidden until the step's actions are done.
        assertNull(shown(UI + "ui02_btn_next.png"));
        assertTrue(BannerAds.getInstance(null).isShowing());
    }

    @Test
    public void stepOneLidThenIceThenNext() {
        playTo(1);
        assertNull(shown(S + "slush_ice_1"));
        tap(shown(S + "slush_blenderlid"));
        pass(0.8);
        // The tapped lid flies off above the 800-high screen.
        assertTrue(shown(S + "slush_blenderlid").getPositionY() > 800);
        tap(shown(S + "slush_ice_1"));
        assertNotNull(shown(S + "slush_ice_2"));
        pass(1.1);
        // The poured ice ends at x 220, and Next appears at x 420, as on the decoration screen.
        assertEquals(220, shown(S + "slush_ice_3").getPositionX(), 0);
        Node next = shown(UI + "ui02_btn_next.png");
        assertEquals(420, next.getPositionX(), 0);
        tap(next);
        assertNotNull(shown(S + "ui02_btn_strawberry"));
    }

    @Test
    public void stepTwoChoosesOneFlavourAndPoursIt() {
        playTo(2);
        tap(shown(S + "ui02_btn_strawberry"));
        assertNotNull(shown(S + "ui02_btn_strawberry_h"));
        assertNotNull(shown(S + "slush_strawberrybottle0"));
        tap(shown(S + "ui02_btn_blueberry"));
        // Choosing blueberry drops strawberry's highlight, so only one flavour is highlighted at a
        // time.
        assertNull(shown(S + "ui02_btn_strawberry_h"));
        assertNotNull(shown(S + "ui02_btn_blueberry_h"));
        tap(shown(S + "slush_blueberrybottle0"));
        pass(1.6);
        // Pouring from the chosen bottle is what sets SLUSHCOLOR.
        assertEquals("blueberry", Application.SLUSHCOLOR);
        next();
        assertNotNull(shown(S + "slush_blueberrysyrup1"));
    }

    @Test
    public void stepThreePicksAFallingFruitForTheBlender() {
        playTo(3);
        assertNull(shown(S + "slushfruit/icon_slushfruit"));
        pass(1.6);
        Node fruit = shown(S + "slushfruit/icon_slushfruit");
        // Stripping the non-digits leaves the fruit's number, for example icon_slushfruit3.png
        // gives "3", used to find the matching image in the next step.
        String number = fruit.getTexture().getPath().replaceAll("\\D", "");
        tap(fruit);
        assertNotNull(shown(S + "slushfruit/fruiteffect0"));
        pass(3);
        assertNull(shown(S + "slushfruit/icon_slushfruit"));
        // The chosen fruit stops at y 220, in the blender.
        assertEquals(220, fruit.getPositionY(), 0);
        next();
        assertNotNull(shown(S + "slushfruit/slushfruit" + number + ".png"));
    }

    @Test
    public void stepFourBlendsWithMusicThatPausesWithTheApp() throws ReflectiveOperationException {
        playTo(4);
        tap(shown(S + "slush_on0"));
        assertNotNull(shown(S + "slush_lemonblending0"));
        pass(1.3);
        assertNotNull(shown(S + "slush_lemonblending1"));
        Music blender = blender();
        assertTrue(blender.isPlaying());
        // Pausing the activity must pause the blender music, and resuming must restart it.
        controller.pause();
        assertTrue(blender.isPause());
        controller.resume();
        assertTrue(blender.isPlaying());
        pass(2.5);
        // After about 3.8 s of blending the last frame, slush_lemonblending3, shows.
        assertNotNull(shown(S + "slush_lemonblending3"));
        next();
        assertNotNull(shown(S + "slush_blender4"));
    }

    @Test
    public void stepFiveTipsTheBlenderAndFillsTheCup() {
        playTo(5);
        assertNull(shown(S + "slush_lemoncup"));
        tap(shown(S + "slush_blender4"));
        assertNotNull(shown(S + "slush_blender6"));
        pass(0.9);
        // The filled cup appears between 0.9 s and 1.1 s after the tap.
        assertNull(shown(S + "slush_lemoncup"));
        pass(0.2);
        assertNotNull(shown(S + "slush_lemoncup"));
        next();
        assertNotNull(shown(S + "cups/icon_slushcups5"));
    }

    @Test
    public void stepSixChoosesACupThenDecoration() {
        playTo(6);
        tap(shown(S + "cups/icon_slushcups4"));
        // Tapping a cup stores its number in SLUSHCUP and shows the cup with its cover.
        assertEquals(4, Application.SLUSHCUP);
        assertNotNull(shown(S + "cups/slushcups4.png"));
        assertNotNull(shown(S + "cups/slushcups4_0.png"));
        next();
        assertTrue(top() instanceof SlushDecorationLayer);
        assertNotNull(shown(UI + "ui02_toppers.png"));
    }

    @Test
    public void backAsksToRestartThenCancelStaysAndOkGoesHome() {
        playTo(6);
        tap(shown(S + "cups/icon_slushcups4"));
        // Back opens a dialog whose first two labels are the title and the message.
        controller.get().onBackPressed();
        Dialog dialog = (Dialog) top();
        assertEquals(controller.get().getString(R.string.restart_title), ((Label) dialog.getChildren().get(0)).getText());
        assertEquals(controller.get().getString(R.string.restart_message), ((Label) dialog.getChildren().get(1)).getText());
        tap(shown(UI + "btn_cancel.png"));
        // Cancel keeps both the step and the chosen cup.
        assertTrue(top() instanceof OperateLayer);
        assertEquals(4, Application.SLUSHCUP);
        controller.get().onBackPressed();
        tap(shown(UI + "btn_ok.png"));
        // OK resets SLUSHCUP to 0, hides the banner and returns home.
        assertEquals(0, Application.SLUSHCUP);
        assertFalse(BannerAds.getInstance(null).isShowing());
        assertNotNull(shown(UI + "btn_start.png"));
    }
}
