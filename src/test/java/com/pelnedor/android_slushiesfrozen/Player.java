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
    protected ActivityController<HomeActivity> controller;

    protected void launch() {
        MopubLoadingLayer.isShowedLayer = false;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Launches and waits until the icons are loaded, the first ad has closed and home shows. */
    protected void launchHome() {
        launch();
        waitUntil(() -> shown("images/ui/btn_start.png") != null);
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

    /** The topmost node of the running scene showing that texture, or null. */
    protected static Node shown(String texture) {
        return find(Director.getInstance().getRunningScene(), texture);
    }

    private static Node find(Node node, String texture) {
        if (!node.isVisible()) return null;
        Node found = node.getTexture() != null && node.getTexture().getPath().equals(texture) ? node : null;
        for (Node c : node.getChildren()) {
            Node f = find(c, texture);
            if (f != null) found = f;
        }
        return found;
    }
}
