/* Part of the replacement for the maker's framework: makes textures and keeps them in a list. */
package com.make.framework.util;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class TextureManagerUtil {
    private static final TextureManagerUtil instance = new TextureManagerUtil();

    public static TextureManagerUtil getInstance() {
        return instance;
    }

    /** The list may be null: then the texture is kept nowhere. */
    public Texture2D createTexture(String path, ArrayList<Texture2D> cacheList) {
        Texture2D tex = Texture2D.make(path);
        if (cacheList != null) cacheList.add(tex);
        return tex;
    }

    public void recycle(ArrayList<Texture2D> cacheList, boolean all) {
        cacheList.clear();
    }
}
