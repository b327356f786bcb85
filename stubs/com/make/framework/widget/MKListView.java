/* Part of the replacement for the maker's framework: items in one row, or one column, space apart. */
package com.make.framework.widget;

import com.wiyun.engine.nodes.Button;

public class MKListView extends MKScrollView {
    private boolean horizontal;
    private float space;

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    @Override
    public void initView() {
        clearNodeCache();
        float at = space;
        for (int i = 0; i < adapter.getCount(); i++) {
            Button b = adapter.getView(i, null, this);
            if (horizontal) {
                b.setPosition(at + b.getWidth() / 2, getHeight() / 2);
                at += b.getWidth() + space;
            } else {
                b.setPosition(getWidth() / 2, getHeight() - at - b.getHeight() / 2);
                at += b.getHeight() + space;
            }
            addScrollableChild(b, 1, i);
            nodeCache.add(b);
        }
    }
}
