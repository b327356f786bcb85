/* Plain stand-in for the banner ad service: it only keeps whether the banner is shown. */
package com.common.android.ads;

import android.content.Context;

public class BannerAds {
    private static final BannerAds instance = new BannerAds();
    private boolean showing;

    public static BannerAds getInstance(Context context) {
        return instance;
    }

    public void show() {
        showing = true;
    }

    public void remove() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
