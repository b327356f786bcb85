/* Stand-in for the engine's text label: it keeps its text and draws nothing. */
package com.wiyun.engine.nodes;

public class Label extends Node {
    private final String text;

    private Label(String text) {
        this.text = text;
    }

    public static Label make(String text) {
        return new Label(text);
    }

    public static Label make(String text, float fontSize) {
        return new Label(text);
    }

    public String getText() {
        return text;
    }
}
