/*
 * Shows an empty cup and the filled blender. Tapping the blender switches it to its pouring
 * images, and after a 1 s delay the flavoured slush appears inside the cup. The blender then
 * slides off to the right and a new SlushStep6 is handed to OperateEnd. The cup is layered so the
 * slush shows between the cup body and its front.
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
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class SlushStep5 extends StepLayer {
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private String path = "images/makes/slush/";
	/**
	 * Built from path, which is declared above and so already set, giving
	 * "images/makes/slush/cups/".
	 */
	private String cupPath = path + "cups/";
	/*
	 * 杯子
	 */
	private MKSprite cupSprite;
	private MKSprite cupCoverSprite;
	private MKSprite inCupSprite;
	/*
	 * 搅拌机
	 */
	private MKSprite blenderSprite;

	/**
	 * 机子中
	 */
	private MKSprite iceSprite;
	/*
	 * 机器盖
	 */
	private MKSprite coverSprite;
	
	private int BLENDERTAG = 101;
	
	private Sound addIce;

	public SlushStep5(
			final BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		initLayer();
	}

	/**
	 * 初始化图片
	 */
	private void initLayer() {
		addIce = mAudio.newSound("sounds/addice.mp3");
		cupSprite = new MKSprite(mTextureManagerUtil.createTexture(cupPath
				+ "slushcups0.png", cacheList));
		cupSprite.setPosition(170, 220);
		addChild(cupSprite,1);

		inCupSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_"+Application.SLUSHCOLOR+"cup.png", cacheList));
		inCupSprite.setPosition(173, 387);
		addChild(inCupSprite,2);
		// Stays hidden until the pour delay ends.
		inCupSprite.setVisible(false);
		
		cupCoverSprite = new MKSprite(mTextureManagerUtil.createTexture(cupPath
				+ "slushcups0_0.png", cacheList));
		cupCoverSprite.setPosition(170, 220);
		// At z 3 this sits over the slush (2) and the cup body (1), so the slush shows inside the
		// cup.
		addChild(cupCoverSprite,3);

		blenderSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blender4.png", cacheList));
		blenderSprite.setPosition(350, 400);
		blenderSprite.setOnMKSpriteTouchListener(this);
		// The tag lets onClickUpSprite tell the blender apart from other touched sprites.
		addChild(blenderSprite,2, BLENDERTAG);
		
		iceSprite = new MKSprite(mTextureManagerUtil.createTexture(path+"slush_"+
				Application.SLUSHCOLOR + "pour0.png", cacheList));
		// Placed relative to the blender's centre, 22 to the left and 12 below.
		iceSprite
				.setPosition(blenderSprite.getWidth() / 2 - 22, blenderSprite.getHeight() / 2 - 12);
		blenderSprite.addChild(iceSprite,1);

		coverSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blender5.png", cacheList));
		coverSprite.setPosition(blenderSprite.getWidth() / 2, blenderSprite.getHeight() / 2);
		blenderSprite.addChild(coverSprite,2);
	}

	@Override
	public void onClickUpSprite(final MKSprite view, final int tag,
			MotionEvent event) {
		// Only the blender is handled. Disabling it keeps a second tap from replaying the sound
		// and starting another step change.
		if (BLENDERTAG == tag) {
			HomeActivity.playSound(addIce, Application.voice);
			blenderSprite.setEnabled(false);
			blenderSprite.setTexture(mTextureManagerUtil.createTexture(path
					+ "slush_blender6.png", cacheList));
			iceSprite.setTexture(mTextureManagerUtil.createTexture(path+"slush_"+
					Application.SLUSHCOLOR + "pour1.png", cacheList));
			// After the texture swap, both children are placed again against the blender's size,
			// with the pour image moving to 20 right of and 20 below the centre.
			iceSprite.setPosition(blenderSprite.getWidth() / 2 + 20, blenderSprite.getHeight() / 2 -20);
			coverSprite.setPosition(blenderSprite.getWidth() / 2, blenderSprite.getHeight() / 2);
			coverSprite.setTexture(mTextureManagerUtil.createTexture(path
					+ "slush_blender7.png", cacheList));
			// The 1 s DelayTime runs on the blender only to get a callback once the pour images
			// have been shown.
			DelayTime dt = DelayTime.make(1);
			blenderSprite.runAction(dt);
			dt.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int arg0, float arg1) {
				}
				
				@Override
				public void onStop(int arg0) {
					inCupSprite.setVisible(true);
					// Slides the blender from x 350 to 650 in 0.7 s. OperateEnd is called right
					// after the move starts, not from a callback on the move.
					MoveTo move = MoveTo.make(0.7f, 350, 400, 650, 400);
					blenderSprite.runAction(move);
					OperateEnd(new SlushStep6(
							mOperateParent));
				}
				
				@Override
				public void onStart(int arg0) {
				}
			});
		}
	}

	@Override
	public void End() {
		// Recycles every texture in cacheList, since all createTexture calls above pass it.
		mTextureManagerUtil.recycle(cacheList, false);
		if (addIce != null) {
			addIce.dispose();
		}
	}
}
