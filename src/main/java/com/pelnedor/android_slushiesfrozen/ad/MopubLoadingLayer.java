package com.pelnedor.android_slushiesfrozen.ad;

import com.make.framework.layers.BaseLayer;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.nodes.Sprite;

/**
 * The cover shown while an interstitial ad runs. The ad network can't be had here: the ad counts
 * as shown and closed after a short delay (a plain stand-in). Then done goes on, or, with no
 * done, the cover's scene is popped.
 */
public class MopubLoadingLayer extends BaseLayer {

    /** True while the cover is up, so that no second ad opens. */
    public static boolean isShowedLayer = false;

    public MopubLoadingLayer(final MopubDoneInterface done) {
        isShowedLayer = true;
        Sprite cover = Sprite.make(mTextureManagerUtil.createTexture("images/ui/ads_loading.png", null));
        cover.setAnchor(0, 0);
        addChild(cover);

        DelayTime dt = DelayTime.make(1.5f);
        dt.setCallback(new Action.Callback() {

            public void onUpdate(int arg0, float arg1) {}

            public void onStop(int arg0) {
                isShowedLayer = false;
                if (done != null) {
                    done.mopubDone();
                } else {
                    HomeActivity.popScene();
                }
            }

            public void onStart(int arg0) {}
        });
        runAction(dt);
    }
}
