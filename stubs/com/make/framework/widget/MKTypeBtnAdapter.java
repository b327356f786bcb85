/* Part of the replacement for the maker's framework: an adapter with one texture an item. */
package com.make.framework.widget;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public abstract class MKTypeBtnAdapter extends MKBaseAdapter {
    protected ArrayList<Texture2D> texList;

    public MKTypeBtnAdapter(ArrayList<Texture2D> texList) {
        this.texList = texList;
    }

    @Override
    public int getCount() {
        return texList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
