/* Stand-in for the engine's texture: it reads the asset's pixel size and keeps its path. */
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
    private final String path;
    private final int width, height;

    private Texture2D(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    /** Throws, naming the path, when the asset is missing. */
    public static Texture2D make(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            throw new IllegalArgumentException("missing texture " + path, e);
        }
        return new Texture2D(path, o.outWidth, o.outHeight);
    }

    public Texture2D autoRelease() {
        return this;
    }

    public String getPath() {
        return path;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
