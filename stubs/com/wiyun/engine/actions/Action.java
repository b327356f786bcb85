/*
 * Stand-in for the engine's timed action: the Director steps it with each frame's time until it
 * is done, calling its callback when it starts, on each update and when it stops.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
    public interface Callback {
        void onStart(int action);

        void onUpdate(int action, float t);

        void onStop(int action);
    }

    private final float duration;
    private float elapsed;
    private boolean started, forever;
    private Callback callback;
    protected Node target;

    protected Action(float duration) {
        this.duration = duration;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public float getDuration() {
        return duration;
    }

    /** Makes the action start over each time it ends. */
    public Action repeatForever() {
        forever = true;
        return this;
    }

    /** Advances the action by dt seconds; true once it is done. */
    public boolean step(Node node, float dt) {
        if (!started) {
            started = true;
            target = node;
            elapsed = 0;
            start();
            if (callback != null) callback.onStart(0);
        }
        boolean done = advance(dt);
        if (callback != null) callback.onUpdate(0, elapsed);
        if (!done) return false;
        started = false;
        if (callback != null) callback.onStop(0);
        return !forever;
    }

    protected void start() {
    }

    protected boolean advance(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
        return elapsed >= duration;
    }

    /** Shows the action at t, from 0 (start) to 1 (end). */
    protected void update(float t) {
    }
}
