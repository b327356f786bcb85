/* Plain stand-in for device audio: a short sound. It opens no file and plays nothing. */
package com.make.framework.audio;

public class Sound {
    public void play(float volume) {
    }

    public void dispose() {
    }
}
