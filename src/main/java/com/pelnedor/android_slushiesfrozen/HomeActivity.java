/*
 * Launcher activity: onCreate loads the stored volume into Application.voice, starts the looping
 * background music at that volume and then builds the first scene around HomeLayer. The static
 * helpers let layers play audio and push or pop scenes on the shared Director without holding the
 * activity.
 */
package com.pelnedor.android_slushiesfrozen;

import android.os.Bundle;

import com.make.framework.app.base.BaseActivity;
import com.make.framework.audio.Audio;
import com.make.framework.audio.Music;
import com.make.framework.audio.Sound;
import com.pelnedor.android_slushiesfrozen.ad.MopubDoneInterface;
import com.pelnedor.android_slushiesfrozen.ad.MopubLoadingLayer;
import com.pelnedor.android_slushiesfrozen.layer.HomeLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

/**
 * The launcher activity: reads the stored sound setting, starts the background music and shows
 * the home screen.
 */
public class HomeActivity extends BaseActivity {

    public static Music bgMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default 1.0f means a first launch has sound; the sound test shows a later launch
        // reads back the value the toggle stored here.
        Application.voice = getSharedPreferences("voice", MODE_PRIVATE).getFloat("voice", 1.0f);
        // Kept static so the home screen's sound toggle can change this music's volume.
        bgMusic = new Audio().newMusic("sounds/bg.mp3");
        playMusic(bgMusic, true, Application.voice);

        HomeLayer home = new HomeLayer();
        Scene scene = Scene.make();
        scene.addChild(home);
        Director.getInstance().runWithScene(scene);
        home.resume(false);
    }

    public static void playSound(Sound sound, float volume) {
        sound.play(volume);
    }

    public static void playMusic(Music music, boolean loop, float volume) {
        music.setLooping(loop);
        music.setVolume(volume);
        music.play();
    }

    /** Shows the interstitial ad over the current scene; done hears when it closes. */
    public static void showAds(boolean cover, MopubDoneInterface done) {
        // The cover gets its own pushed scene, so the scene below keeps its state and reappears
        // when the ad scene is popped.
        Scene scene = Scene.make();
        scene.addChild(new MopubLoadingLayer(done));
        Director.getInstance().pushScene(scene);
    }

    public static void popScene() {
        Director.getInstance().popScene();
    }
}
