/* Stand-in for the engine's move by an offset from where the node stands at the start. */
package com.wiyun.engine.actions;

public class MoveBy extends Action {
    private final float dx, dy;
    private float startX, startY;

    private MoveBy(float duration, float dx, float dy) {
        super(duration);
        this.dx = dx;
        this.dy = dy;
    }

    public static MoveBy make(float duration, float dx, float dy) {
        return new MoveBy(duration, dx, dy);
    }

    @Override
    protected void start() {
        startX = target.getPositionX();
        startY = target.getPositionY();
    }

    @Override
    protected void update(float t) {
        target.setPosition(startX + dx * t, startY + dy * t);
    }
}
