/*
 * Runs the first making step: a blender whose lid blinks until tapped. Tapping the lid plays a
 * sound and lifts it off screen, and when the lift ends the ice button appears and the lid's
 * actions stop. Tapping the ice plays a sound and shows a second ice image; after one second a
 * third image is moved onto the blender and the step hands over to SlushStep2. End recycles the
 * cached textures and disposes both sounds.
 */
package com.pelnedor.android_slushiesfrozen.slush_step;

import android.view.MotionEvent;

import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class SlushStep1 extends StepLayer {

    /**
     * Collects this step's textures so that End can recycle them together.
     */
    private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

    private String path = "images/makes/slush/";

    private MKSprite blenderSprite;
    private MKSprite coverSprite;

    private MKSprite lidSprite;
    private Button iceBtn;

    private Sound lid;
    private Sound addIce;

    /**
     * Tag given to the lid in addChild and checked in onClickUpSprite, so only the lid reacts to
     * taps.
     */
    private int LIDTAG = 101;

    public SlushStep1(BaseOperateLayer mOperateParent) {
        super(mOperateParent);

        initLayer();
    }

    private void initLayer() {

        lid = mAudio.newSound("sounds/open the lid.mp3");
        addIce = mAudio.newSound("sounds/addice.mp3");

        blenderSprite = new MKSprite(mTextureManagerUtil.createTexture(
                    path + "slush_blender0.png", cacheList));
        blenderSprite.setPosition(240, 70);
        addChild(blenderSprite, 2);

        coverSprite = new MKSprite(mTextureManagerUtil.createTexture(
                    path + "slush_blender1.png", cacheList));
        coverSprite.setPosition(230, 150);
        addChild(coverSprite, 4);

        lidSprite = new MKSprite(mTextureManagerUtil.createTexture(
                    path + "slush_blenderlid1.png", cacheList));
        lidSprite.setPosition(215, 345);
        // This step receives the lid's touch events through onClickUpSprite.
        lidSprite.setOnMKSpriteTouchListener(this);
        // Z-orders are blender 2, lid 3 and front cover 4, so the cover is drawn over the lid.
        addChild(lidSprite, 3,LIDTAG);

        // the lid blinks between two frames until it is tapped
        Animation an = new Animation(0, 0.5f, mTextureManagerUtil.createTexture(
                    path + "slush_blenderlid1.png", cacheList), mTextureManagerUtil.createTexture(
                        path+ "slush_blenderlid0.png", cacheList));
        lidSprite.runActionForever(Animate.make(an));

        Sprite smark = Sprite.make(mTextureManagerUtil.
                createTexture(path + "slush_ice_1.png", cacheList));
        // The button calls iceOnClick by name, so renaming that method breaks the button.
        iceBtn = Button.make(smark, null, null, null, this, "iceOnClick");
        iceBtn.setPosition(400, 500);
        // Stays hidden until the lid has finished moving away.
        iceBtn.setVisible(false);
        addChild(iceBtn, 3);
    }

    public void iceOnClick() {

        HomeActivity.playSound(addIce, Application.voice);

        // Disabling the button first keeps repeated taps from starting a second delay and a second
        // SlushStep2.
        iceBtn.setEnabled(false);

        iceBtn.setTexture(mTextureManagerUtil.createTexture(
                    path + "slush_ice_2.png", cacheList), null, null, null);

        // The one-second delay keeps slush_ice_2 on screen before the final image and the step
        // change.
        DelayTime dt = DelayTime.make(1.0f);
        iceBtn.runAction(dt);
        dt.setCallback(new Action.Callback() {

            @Override
            public void onUpdate(int currentFrameNo, float elapsedSeconds) {
            }

            @Override
            public void onStop(int complete) {

                iceBtn.setTexture(mTextureManagerUtil.createTexture(
                        path + "slush_ice_3.png", cacheList), null, null, null);
                // The final ice image is moved to (220, 150), over the blender.
                iceBtn.setPosition(220, 150);
                // Hands control to SlushStep2, built with the same parent layer.
                OperateEnd(new SlushStep2(mOperateParent));
            }

            @Override
            public void onStart(int arg0) {

            }
        });
    }

    @Override
    public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
        // Any other tag is ignored, and the lid is disabled at once so it can't be lifted twice.
        if(tag==LIDTAG){
            HomeActivity.playSound(lid, Application.voice);
            sprite.setEnabled(false);
            // Moves the lid from its start point (215, 345) to (225, 880), above the top of an
            // 800-high screen, in 0.7 s.
            MoveTo moveUp = MoveTo.make(0.7f, 215, 345, 225, 880);
            lidSprite.runAction(moveUp);

            moveUp.setCallback(new Action.Callback() {

                @Override
                public void onUpdate(int currentFrameNo, float elapsedSeconds) {
                }

                @Override
                public void onStop(int complete) {

                    iceBtn.setVisible(true);

                    // This also ends the endless blink that was started on the lid.
                    lidSprite.stopAllActions();
                }

                @Override
                public void onStart(int arg0) {
                }
            });
        }
    }

    @Override
    public void End() {
        // Recycles every texture in cacheList; the false flag is passed to recycle unchanged.
        mTextureManagerUtil.recycle(cacheList, false);
        // The null checks let End run even if a sound was never created.
        if (lid != null)
            lid.dispose();
        if (addIce != null)
            addIce.dispose();
    }
}
