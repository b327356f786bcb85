/* Stand-in for the engine's sequence: runs its actions one after another. */
package com.wiyun.engine.actions;

public class Sequence extends Action {
    private final Action[] actions;
    private int index;

    private Sequence(float duration, Action[] actions) {
        super(duration);
        this.actions = actions;
    }

    public static Sequence make(Action... actions) {
        float duration = 0;
        for (Action a : actions) duration += a.getDuration();
        return new Sequence(duration, actions);
    }

    @Override
    protected void start() {
        index = 0;
    }

    @Override
    protected boolean advance(float dt) {
        if (actions[index].step(target, dt)) index++;
        return index == actions.length;
    }
}
