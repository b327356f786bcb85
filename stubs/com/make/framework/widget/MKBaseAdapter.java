/* Part of the replacement for the maker's framework: makes the buttons of an MKScrollView. */
package com.make.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;

public abstract class MKBaseAdapter {
    protected MKScrollView mMKScrollView;

    public abstract int getCount();

    public abstract long getItemId(int position);

    public abstract Button getView(int position, Button convertView, Node parent);
}
