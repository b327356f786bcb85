/* Part of the replacement for the maker's framework: makes the sounds and music of a layer. */
package com.make.framework.audio;

public class Audio {
    public Sound newSound(String path) {
        return new Sound();
    }

    public Music newMusic(String path) {
        return new Music();
    }
}
