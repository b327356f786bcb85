/* Stand-in for the engine's rectangle: origin (bottom-left) and size. */
package com.wiyun.engine.types;

public class WYRect {
    public final float x, y, width, height;

    private WYRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static WYRect make(float x, float y, float width, float height) {
        return new WYRect(x, y, width, height);
    }
}
