/*
 * Robolectric tests of launch and the home screen, driven through Player's launch, pass and tap
 * helpers. They check the order in which the launch screens appear: loading cover, then the ad
 * cover for 1.5 s, then home once the icons are loaded. They also check that the sound toggle
 * changes both the volume and the stored preference across launches. Last, more-games must animate
 * before starting MoreGamesActivity, or show a no-network dialog instead.
 */
package com.pelnedor.android_slushiesfrozen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.make.framework.app.base.MoreGamesActivity;
import com.pelnedor.android_slushiesfrozen.ad.MopubLoadingLayer;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;

public class HomeTest extends Player {

    @Test
    public void launchShowsTheCoverUntilTheIconsAreLoadedThenHome() {
        launch();
        assertNotNull(shown("images/ui/loading_480X800.png"));
        assertNull(shown("images/ui/btn_start.png"));
        // Within 0.1 s the ad's scene is pushed over the loading cover.
        pass(0.1);
        assertTrue(MopubLoadingLayer.isShowedLayer);
        assertNotNull(shown("images/ui/ads_loading.png"));
        // MopubLoadingLayer's 1.5 s DelayTime has now stopped, clearing isShowedLayer, while the
        // loading cover is still the screen below.
        pass(1.5);
        assertFalse(MopubLoadingLayer.isShowedLayer);
        assertNotNull(shown("images/ui/loading_480X800.png"));

        // The icons load on a real thread, so the test waits for all 9 categories instead of a
        // fixed time.
        waitUntil(() -> Application.type_icons.size() == 9);
        assertEquals(6, Application.type_icons.get("toppers").length);
        assertNotNull(shown("images/ui/loading_480X800.png"));
        // Home replaces the cover only about 2 s after loading ends.
        pass(2.1);
        assertNull(shown("images/ui/loading_480X800.png"));
        for (String ui : new String[] { "start_800.jpg", "btn_favorite.png", "moregame0.png", "btn_start.png",
                "btn_sound_on.png" }) {
            assertNotNull(ui, shown("images/ui/" + ui));
        }
        // Three more seconds without an ad cover shows the ad opens once per launch.
        pass(3);
        assertNull("the ad opens once", shown("images/ui/ads_loading.png"));
    }

    @Test
    public void soundButtonFlipsTheVoiceAndANewLaunchKeepsIt() {
        launchHome();
        tap(shown("images/ui/btn_sound_on.png"));
        assertEquals(0f, Application.voice, 0);
        assertEquals(0f, HomeActivity.bgMusic.getVolume(), 0);
        assertNotNull(shown("images/ui/btn_sound_off.png"));

        // A new activity starts, so the muted voice can only come from the preferences.
        launchHome();
        assertEquals(0f, Application.voice, 0);
        tap(shown("images/ui/btn_sound_off.png"));
        assertEquals(1f, Application.voice, 0);
        assertEquals(1f, HomeActivity.bgMusic.getVolume(), 0);
        // The default here is 0, so the check passes only if 1 was actually stored.
        assertEquals(1f, controller.get().getSharedPreferences("voice", Context.MODE_PRIVATE).getFloat("voice", 0), 0);
        assertNotNull(shown("images/ui/btn_sound_on.png"));
    }

    @Test
    public void moreGamesOpensThePageAfterThreeFramesOrSaysThereIsNoNetwork() {
        launchHome();
        tap(shown("images/ui/moregame0.png"));
        // At 0.45 s the animation shows frame moregame2 and no activity has started; by 0.65 s it
        // is back on frame 0 and the page has opened.
        pass(0.45);
        assertNotNull(shown("images/ui/moregame2.png"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        pass(0.2);
        assertNotNull(shown("images/ui/moregame0.png"));
        assertEquals(MoreGamesActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same tap must open a dialog instead of the page.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(shown("images/ui/moregame0.png"));
        pass(1);
        Node dialog = Director.getInstance().getRunningScene().getChildren().get(1);
        assertTrue(dialog instanceof Dialog);
        assertEquals(controller.get().getString(R.string.no_network), ((Label) dialog.getChildren().get(0)).getText());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        tap(shown("images/ui/btn_dialog.png"));
        // The dialog's button removes it, leaving only the home layer in the scene.
        assertEquals(1, Director.getInstance().getRunningScene().getChildren().size());
    }
}
