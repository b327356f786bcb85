/*
 * Stand-in for the engine's modal dialog: a title, a message and a row of buttons over the running
 * scene. While it is open it takes the touches; a button closes it, then calls its selector.
 */
package com.wiyun.engine.dialog;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class Dialog extends Layer {
    private final ArrayList<Button> buttons = new ArrayList<Button>();
    private final ArrayList<TargetSelector> selectors = new ArrayList<TargetSelector>();

    public Dialog(String title, String message) {
        if (title != null) add(Label.make(title), 240, 480);
        add(Label.make(message), 240, 420);
    }

    private void add(Node node, float x, float y) {
        node.setPosition(x, y);
        addChild(node);
    }

    public Dialog addButton(Node background, Label label, TargetSelector selector) {
        Button b = Button.make(background, null, null, null,
                new TargetSelector(this, "buttonClicked(int)", new Object[] { buttons.size() }));
        label.setPosition(b.getWidth() / 2, b.getHeight() / 2);
        b.addChild(label);
        addChild(b);
        buttons.add(b);
        selectors.add(selector);
        for (int i = 0; i < buttons.size(); i++)
            buttons.get(i).setPosition(240 + (i - (buttons.size() - 1) / 2f) * 160, 330);
        return this;
    }

    public void buttonClicked(int i) {
        dismiss();
        if (selectors.get(i) != null) selectors.get(i).invoke();
    }

    public void show(boolean animated) {
        Director.getInstance().getRunningScene().addChild(this, Integer.MAX_VALUE);
    }

    public void dismiss() {
        getParent().removeChild(this, true);
    }
}
