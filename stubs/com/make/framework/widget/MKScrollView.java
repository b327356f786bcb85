/*
 * Part of the replacement for the maker's framework: a box of item buttons made by an adapter;
 * the subclass lays them out, and a click on one reaches the listener. It does not scroll.
 */
package com.make.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;

public abstract class MKScrollView extends Layer {
    public interface MKOnViewItemClick {
        void onItemClick(int position, Button convertView);
    }

    public ArrayList<Button> nodeCache = new ArrayList<Button>();
    protected MKBaseAdapter adapter;
    protected int scrollDir;
    protected float startNodeY, itemAnchorX = 0.5f, itemAnchorY = 0.5f;
    private float width, height;
    private MKOnViewItemClick listener;

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public int getScrollDir() {
        return scrollDir;
    }

    public void setOnVewItemClick(MKOnViewItemClick listener) {
        this.listener = listener;
    }

    public void setAdapter(MKBaseAdapter adapter) {
        this.adapter = adapter;
        adapter.mMKScrollView = this;
        initView();
    }

    /** Makes the adapter's buttons and places them. */
    public abstract void initView();

    protected void clearNodeCache() {
        for (Button b : nodeCache) removeChild(b, true);
        nodeCache.clear();
    }

    protected void addScrollableChild(Node node, int z, int tag) {
        addChild(node, z, tag);
    }

    public void onItemClick(int position) {
        if (listener != null) listener.onItemClick(position, nodeCache.get(position));
    }
}
