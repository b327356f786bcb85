/*
 * Part of the replacement for the maker's framework: the activity that hosts the engine. Its
 * content view stands for the GL surface: it draws nothing and hands its touches to the Director.
 * Pause, resume and the back key reach the running scene's layers.
 */
package com.make.framework.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.make.framework.layers.BaseLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.util.ArrayList;

public abstract class BaseActivity extends Activity {
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return Director.getInstance().onTouch(event, getWidth(), getHeight());
            }
        });
        Director.getInstance().start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        for (BaseLayer l : layers()) l.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!paused) return;
        paused = false;
        for (BaseLayer l : layers()) l.resume(true);
    }

    @Override
    public void onBackPressed() {
        ArrayList<BaseLayer> layers = layers();
        if (layers.isEmpty() || !layers.get(layers.size() - 1).onBack()) super.onBackPressed();
    }

    /** Shows the scene over the current one. */
    public static void changeScene(Scene scene) {
        Director.getInstance().pushScene(scene);
    }

    /** Leaves the current scene for the one below, which is shown afresh. */
    public static void backHome() {
        Director.getInstance().popScene();
        for (BaseLayer l : layers()) l.resume(false);
    }

    private static ArrayList<BaseLayer> layers() {
        ArrayList<BaseLayer> layers = new ArrayList<BaseLayer>();
        for (Node n : Director.getInstance().getRunningScene().getChildren())
            if (n instanceof BaseLayer) layers.add((BaseLayer) n);
        return layers;
    }
}
