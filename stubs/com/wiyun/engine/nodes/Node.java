/*
 * Stand-in for the 2D engine's node (the real engine can't be had here): a tree of positioned,
 * scaled, z-ordered nodes that run actions and scheduled selectors through the Director. It draws
 * nothing.
 */
package com.wiyun.engine.nodes;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private final ArrayList<Node> children = new ArrayList<Node>();
    private Node parent;
    private int zOrder, tag = -1;
    private float x, y, scaleX = 1, scaleY = 1;
    protected float anchorX = 0.5f, anchorY = 0.5f;
    private boolean visible = true, enabled = true;

    public Node addChild(Node child) {
        return addChild(child, 0);
    }

    public Node addChild(Node child, int z) {
        return addChild(child, z, child.tag);
    }

    /** Keeps children in drawing order: by z, and in the order added within one z. */
    public Node addChild(Node child, int z, int tag) {
        child.parent = this;
        child.zOrder = z;
        child.tag = tag;
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z) i--;
        children.add(i, child);
        return this;
    }

    /** With cleanup, the child's actions and schedules (and its children's) stop. */
    public void removeChild(Node child, boolean cleanup) {
        if (children.remove(child)) child.parent = null;
        if (cleanup) child.cleanup();
    }

    public void cleanup() {
        Director.getInstance().stopAll(this);
        for (Node c : new ArrayList<Node>(children)) c.cleanup();
    }

    public List<Node> getChildren() {
        return children;
    }

    public Node getParent() {
        return parent;
    }

    public int getTag() {
        return tag;
    }

    public Node autoRelease() {
        return this;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setScale(float s) {
        scaleX = scaleY = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean e) {
        enabled = e;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getWidth() {
        return 0;
    }

    public float getHeight() {
        return 0;
    }

    /** The texture this node shows, if any. */
    public Texture2D getTexture() {
        return null;
    }

    public void runAction(Action action) {
        Director.getInstance().addAction(this, action);
    }

    public void stopAllActions() {
        Director.getInstance().stopActions(this);
    }

    /** Calls the selector every interval seconds, with the time passed in its float parameter. */
    public void schedule(TargetSelector ts, float interval) {
        Director.getInstance().addTimer(this, ts, interval);
    }

    public void unschedule(TargetSelector ts) {
        Director.getInstance().removeTimer(ts);
    }

    /** Maps a point of this node's content box (origin bottom-left) to design coordinates. */
    public PointF convertToWorldSpace(float px, float py) {
        float wx = x + (px - anchorX * getWidth()) * scaleX;
        float wy = y + (py - anchorY * getHeight()) * scaleY;
        return parent == null ? new PointF(wx, wy) : parent.convertToWorldSpace(wx, wy);
    }

    public PointF convertToNodeSpace(float wx, float wy) {
        PointF p = parent == null ? new PointF(wx, wy) : parent.convertToNodeSpace(wx, wy);
        return new PointF((p.x - x) / scaleX + anchorX * getWidth(), (p.y - y) / scaleY + anchorY * getHeight());
    }

    /** Whether this node takes touches itself; the Director hands them to the topmost one. */
    public boolean isTouchable() {
        return false;
    }

    public boolean wyTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesEnded(MotionEvent event) {
        return false;
    }
}
