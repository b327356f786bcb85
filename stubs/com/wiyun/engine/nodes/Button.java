/*
 * Stand-in for the engine's button: shows its normal node, or its selected one while selected, and
 * fires its selector when a touch is released on it while it is enabled.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
    private Node normal, selected;
    private boolean isSelected;
    private final TargetSelector selector;

    private Button(Node normal, Node selected, TargetSelector selector) {
        this.normal = normal;
        this.selected = selected;
        this.selector = selector;
    }

    public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
        return new Button(normal, selected, selector);
    }

    public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String method) {
        return make(normal, selected, disabled, focused, new TargetSelector(target, method, null));
    }

    /** Sets the normal texture and, where given, the selected one. */
    public void setTexture(Texture2D normalTex, Texture2D selectedTex, Texture2D disabledTex, Texture2D focusedTex) {
        normal = Sprite.make(normalTex);
        if (selectedTex != null) selected = Sprite.make(selectedTex);
    }

    public void setSelected(boolean s) {
        isSelected = s;
    }

    private Node shown() {
        return isSelected && selected != null ? selected : normal;
    }

    @Override
    public Texture2D getTexture() {
        return shown().getTexture();
    }

    @Override
    public float getWidth() {
        return shown().getWidth();
    }

    @Override
    public float getHeight() {
        return shown().getHeight();
    }

    @Override
    public boolean isTouchable() {
        return selector != null;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        if (isEnabled()) selector.invoke();
        return true;
    }
}
