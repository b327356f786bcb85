package com.pelnedor.android_slushiesfrozen;

import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnedor.android_slushiesfrozen.ad.MopubLoadingLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Plays the game as a player would: launches HomeActivity, lets time pass and touches the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class Player {
    protected static final String UI = "images/ui/", S = "images/makes/slush/";
    protected ActivityController<HomeActivity> controller;
    /** The cup that playTo chooses in step 6. */
    protected int cup = 2;

    protected void launch() {
        MopubLoadingLayer.isShowedLayer = false;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Launches and waits until the icons are loaded, the first ad has closed and home shows. */
    protected void launchHome() {
        launch();
        waitUntil(() -> shown("images/ui/btn_start.png") != null);
    }

    /** From home, plays a round with lemon up to the given step (1 to 6), or 7: the decoration screen. */
    protected void playTo(int step) {
        launchHome();
        tap(shown(UI + "btn_start.png"));
        pass(2);
        if (step > 1) {
            tap(shown(S + "slush_blenderlid"));
            pass(1);
            tap(shown(S + "slush_ice_1"));
            pass(1.1);
            next();
        }
        if (step > 2) {
            tap(shown(S + "ui02_btn_lemon"));
            tap(shown(S + "slush_lemonbottle0"));
            pass(1.6);
            next();
        }
        if (step > 3) {
            pass(1.6);
            tap(shown(S + "slushfruit/icon_slushfruit"));
            pass(1.3);
            next();
        }
        if (step > 4) {
            tap(shown(S + "slush_on0"));
            pass(3.7);
            next();
        }
        if (step > 5) {
            tap(shown(S + "slush_blender4"));
            pass(1.1);
            next();
        }
        if (step > 6) {
            tap(shown(S + "cups/icon_slushcups" + cup));
            next();
        }
    }

    /** On the decoration screen: a topper and a background (both number item), then Next and eat. */
    protected void decorateAndEat(int item) {
        tap(shown(UI + "ui02_toppers.png"));
        tap(shown("images/toppers/icon/icon_toppers" + item));
        tap(shown(UI + "ui02_backgeround.png"));
        tap(shown("images/backgrounds/icon/icon_backgrounds" + item));
        next();
        pass(2);
    }

    protected void next() {
        tap(shown(UI + "ui02_btn_next.png"));
    }

    protected static void pass(double seconds) {
        ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
    }

    /** Lets game time pass until the condition holds (the icon loaders run on a real thread). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            pass(0.05);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private View surface() {
        return ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A touch at design coordinates (480 x 800, y up). */
    protected void touch(int action, float x, float y) {
        View v = surface();
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * v.getWidth() / 480f,
                v.getHeight() - y * v.getHeight() / 800f, 0));
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected void tap(Node node) {
        PointF p = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
        tap(p.x, p.y);
    }

    /** The topmost visible node of the running scene whose texture path starts with texture, or null. */
    protected static Node shown(String texture) {
        return find(Director.getInstance().getRunningScene(), texture);
    }

    private static Node find(Node node, String texture) {
        if (!node.isVisible()) return null;
        Node found = node.getTexture() != null && node.getTexture().getPath().startsWith(texture) ? node : null;
        for (Node c : node.getChildren()) {
            Node f = find(c, texture);
            if (f != null) found = f;
        }
        return found;
    }
}
