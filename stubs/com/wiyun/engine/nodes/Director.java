/*
 * Stand-in for the engine's director (the real engine can't be had here). It keeps the scene stack,
 * advances actions and scheduled selectors from frames posted on the main Looper (about 60 a
 * second), and hands touches on the activity's view to the topmost touchable node. No renderer.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Iterator;

public class Director {
    public static final float WIDTH = 480, HEIGHT = 800;
    private static final Director instance = new Director();

    private static class Running {
        Node node;
        Action action;
        TargetSelector selector;
        float interval, elapsed;
    }

    private Context context;
    private Handler handler;
    private long lastFrame;
    private final ArrayList<Scene> scenes = new ArrayList<Scene>();
    private final ArrayList<Running> running = new ArrayList<Running>();
    private Node touched;
    private float viewWidth = WIDTH, viewHeight = HEIGHT;

    /**
     * The stub advances actions and scheduled selectors from this runnable, posted on the main
     * Looper every 16 ms, so they run on the UI thread. In the engine, frames are driven by its GL
     * render thread instead.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            tick((now - lastFrame) / 1000f);
            lastFrame = now;
            handler.postDelayed(this, 16);
        }
    };

    public static Director getInstance() {
        return instance;
    }

    /** Starts afresh for the given activity: no scenes, no actions, frames posted anew. */
    public void start(Context context) {
        this.context = context;
        if (handler != null) handler.removeCallbacks(frame);
        scenes.clear();
        running.clear();
        touched = null;
        handler = new Handler(Looper.getMainLooper());
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, 16);
    }

    public Context getContext() {
        return context;
    }

    public void runWithScene(Scene scene) {
        scenes.clear();
        pushScene(scene);
    }

    public void pushScene(Scene scene) {
        scenes.add(scene);
    }

    /** Removes the top scene and stops what runs on its nodes. */
    public void popScene() {
        scenes.remove(scenes.size() - 1).cleanup();
    }

    public Scene getRunningScene() {
        return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
    }

    public void addAction(Node node, Action action) {
        Running r = new Running();
        r.node = node;
        r.action = action;
        running.add(r);
    }

    public void addTimer(Node node, TargetSelector selector, float interval) {
        Running r = new Running();
        r.node = node;
        r.selector = selector;
        r.interval = interval;
        running.add(r);
    }

    public void removeTimer(TargetSelector selector) {
        for (Iterator<Running> it = running.iterator(); it.hasNext(); )
            if (it.next().selector == selector) it.remove();
    }

    public void stopActions(Node node) {
        for (Iterator<Running> it = running.iterator(); it.hasNext(); ) {
            Running r = it.next();
            if (r.node == node && r.action != null) it.remove();
        }
    }

    public void stopAll(Node node) {
        for (Iterator<Running> it = running.iterator(); it.hasNext(); )
            if (it.next().node == node) it.remove();
    }

    private void tick(float dt) {
        for (Running r : new ArrayList<Running>(running)) {
            if (!running.contains(r)) continue;
            if (r.action != null) {
                if (r.action.step(r.node, dt)) running.remove(r);
            } else if ((r.elapsed += dt) >= r.interval) {
                float passed = r.elapsed;
                r.elapsed = 0;
                r.selector.invokeWithDelta(passed);
            }
        }
    }

    /** Design coordinates (480 x 800, y up) of a touch on the view. */
    public PointF toDesign(MotionEvent event) {
        return new PointF(event.getX() * WIDTH / viewWidth, (viewHeight - event.getY()) * HEIGHT / viewHeight);
    }

    /** Hands a touch on the view to the topmost touchable node under it; an open Dialog comes first. */
    public boolean onTouch(MotionEvent event, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Node root = getRunningScene();
            for (Node c : root.getChildren())
                if (c instanceof Dialog) root = c;
            PointF p = toDesign(event);
            touched = find(root, p.x, p.y);
            if (touched != null) touched.wyTouchesBegan(event);
        } else if (touched != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            touched.wyTouchesMoved(event);
        } else if (touched != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            Node t = touched;
            touched = null;
            t.wyTouchesEnded(event);
        }
        return true;
    }

    private static Node find(Node node, float x, float y) {
        if (!node.isVisible() || !node.isEnabled()) return null;
        Node hit = null;
        if (node.isTouchable()) {
            PointF p = node.convertToNodeSpace(x, y);
            if (p.x >= 0 && p.y >= 0 && p.x <= node.getWidth() && p.y <= node.getHeight()) hit = node;
        }
        for (Node c : node.getChildren()) {
            Node h = find(c, x, y);
            if (h != null) hit = h;
        }
        return hit;
    }
}
