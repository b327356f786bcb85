/* Stand-in for the engine's delay: an action that only lets time pass. */
package com.wiyun.engine.actions;

public class DelayTime extends Action {
    private DelayTime(float duration) {
        super(duration);
    }

    public static DelayTime make(float duration) {
        return new DelayTime(duration);
    }
}
