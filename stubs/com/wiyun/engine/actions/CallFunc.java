/* Stand-in for the engine's instant action that calls a selector. */
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends Action {
    private final TargetSelector selector;

    private CallFunc(TargetSelector selector) {
        super(0);
        this.selector = selector;
    }

    public static CallFunc make(TargetSelector selector) {
        return new CallFunc(selector);
    }

    @Override
    protected void update(float t) {
        selector.invoke();
    }
}
