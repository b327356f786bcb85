/* Stand-in for the engine's sprite: a node the size of its texture. It draws nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
    private Texture2D texture;

    protected Sprite(Texture2D tex) {
        texture = tex;
    }

    public static Sprite make(Texture2D tex) {
        return new Sprite(tex);
    }

    public void setTexture(Texture2D tex) {
        texture = tex;
    }

    @Override
    public Texture2D getTexture() {
        return texture;
    }

    @Override
    public float getWidth() {
        return texture == null ? 0 : texture.getWidth();
    }

    @Override
    public float getHeight() {
        return texture == null ? 0 : texture.getHeight();
    }
}
