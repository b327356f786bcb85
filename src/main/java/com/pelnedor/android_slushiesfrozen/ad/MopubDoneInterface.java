package com.pelnedor.android_slushiesfrozen.ad;

/**
 * Told when the interstitial ad has closed; it pops the ad scene and goes on.
 */
public interface MopubDoneInterface {
    public void mopubDone();
}
