/* Stand-in for the engine's layer: a screen-sized node anchored at its bottom-left corner. */
package com.wiyun.engine.nodes;

public class Layer extends Node {
    public Layer() {
        anchorX = anchorY = 0;
    }

    public static Layer make() {
        return new Layer();
    }

    @Override
    public float getWidth() {
        return Director.WIDTH;
    }

    @Override
    public float getHeight() {
        return Director.HEIGHT;
    }
}
