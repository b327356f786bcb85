/* Stand-in for the engine's animate: shows an animation's frames on a sprite in turn. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

public class Animate extends Action {
    private final Animation animation;

    private Animate(Animation animation) {
        super(animation.getDelay() * animation.getFrameCount());
        this.animation = animation;
    }

    public static Animate make(Animation animation) {
        return new Animate(animation);
    }

    @Override
    protected void update(float t) {
        int n = animation.getFrameCount();
        ((Sprite) target).setTexture(animation.getFrame(Math.min(n - 1, (int) (t * n))));
    }
}
