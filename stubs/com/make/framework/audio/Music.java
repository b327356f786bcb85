/* Plain stand-in for device audio: music that keeps its state (playing, paused, volume) and opens no file. */
package com.make.framework.audio;

public class Music {
    private boolean playing, paused, looping;
    private float volume = 1;

    public void play() {
        playing = true;
        paused = false;
    }

    public void pause() {
        paused = playing;
        playing = false;
    }

    public void stop() {
        playing = paused = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPause() {
        return paused;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void dispose() {
        stop();
    }
}
