/*
 * Part of the small working replacement for the maker's game framework (which can't be had here):
 * what every screen layer has, the activity's context, audio, textures and its game scene, and
 * the calls the activity and scenes make on it.
 */
package com.make.framework.layers;

import android.content.Context;

import com.make.framework.audio.Audio;
import com.make.framework.scene.GameScene;
import com.make.framework.util.TextureManagerUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;

public class BaseLayer extends Layer {
    protected Context context = Director.getInstance().getContext();
    protected Audio mAudio = new Audio();
    protected TextureManagerUtil mTextureManagerUtil = TextureManagerUtil.getInstance();
    protected GameScene gameScene;

    public void setGameScene(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    /** false: shown afresh; true: the app came back from pause. */
    public void resume(boolean is) {
    }

    public void pause() {
    }

    /** The back key; false lets the activity go back. */
    public boolean onBack() {
        return false;
    }
}
