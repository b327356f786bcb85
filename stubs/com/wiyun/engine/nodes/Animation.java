/* Stand-in for the engine's animation: frames shown for delay seconds each. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Animation {
    private final Texture2D[] frames;
    private final float delay;

    public Animation(int id, float delay, Texture2D... frames) {
        this.delay = delay;
        this.frames = frames;
    }

    public Texture2D getFrame(int i) {
        return frames[i];
    }

    public int getFrameCount() {
        return frames.length;
    }

    public float getDelay() {
        return delay;
    }
}
