/*
 * Drops random fruit icons down the screen, lets the player tap one, then passes the chosen fruit
 * number to SlushStep4. startFalling runs on a 1.5 s schedule and spawns one or two fruits on an
 * inner layer; each fruit falls and then hides itself. A tap stops the spawning, moves the tapped
 * fruit out of that layer, hides and disables the layer, and schedules changeBubblePic every 0.25
 * s. On its second run, that method moves the fruit to the blender and, when the move stops, hands
 * a SlushStep4 carrying the fruit number to OperateEnd.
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
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Random;

/**
 * 第三步，选择水果
 * 
 */
public class SlushStep3 extends StepLayer {
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private String path = "images/makes/slush/";
	private String fruitPath = "images/makes/slush/slushfruit/";
	/**
	 * Holds only the falling fruits, so hiding and disabling it removes every unchosen fruit from
	 * view and touch at once.
	 */
	private Layer layer = Layer.make();
	/*
	 * 搅拌机
	 */
	private MKSprite blenderSprite;
	/*
	 * 机器盖
	 */
	private MKSprite coverSprite;
	/*
	 * 冰
	 */
	private MKSprite iceSprite;
	/*
	 * 果汁
	 */
	private MKSprite liquidSprite;
	/*
	 * 提示标签
	 */
	private MKSprite lableSprite;
	private MKSprite bubbleSprite;
	/**
	 * Kept below the fruit tags, which run from 102 to 114.
	 */
	private int BUBBLETAG = 101;
	/**
	 * Counts runs of changeBubblePic; the second run ends the bubble effect.
	 */
	private int index = 0;

	private Random category;
	private Random postionX;
	private Sound bubble;
	private TargetSelector ts;
	private TargetSelector changeTs;
	/**
	 * Number of the tapped fruit, 0 to 12, recovered from its tag.
	 */
	private int fruitWhich = -1;

	public SlushStep3(
			final BaseOperateLayer mOperateParent) {
		super(mOperateParent);
		initLayer();
	}

	
	@Override
	public void resume(boolean viewMove) {
		super.resume(viewMove);
	}


	/**
	 * 初始化图片
	 */
	private void initLayer() {
		bubble = mAudio.newSound("sounds/select snow coneshape.mp3");
		category = new Random();
		postionX = new Random();
		addChild(layer, 5);

		blenderSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blender0.png", cacheList));
		blenderSprite.setPosition(240, 70);
		addChild(blenderSprite, 2);

		coverSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blender1.png", cacheList));
		coverSprite.setPosition(230, 150);
		addChild(coverSprite, 4);
		
		iceSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_ice_3.png", cacheList));
		iceSprite.setPosition(220, 150);
		addChild(iceSprite, 3);
		
		
		liquidSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_" + Application.SLUSHCOLOR +"syrup1.png", cacheList));
		liquidSprite.setAnchor(0.5f, 1);
		liquidSprite.setPosition(225, 220);
		addChild(liquidSprite, 3);
		
		lableSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "choose.png", cacheList));
		lableSprite.setPosition(240, 240);
		addChild(lableSprite, 5);
		
		ts = new TargetSelector(this, "startFalling(float)",
				new Object[] { 1.0f });
		// Runs startFalling on a 1.5 s schedule until onClickUpSprite unschedules it.
		schedule(ts, 1.5f);

		// Built here but scheduled only in onClickUpSprite.
		changeTs = new TargetSelector(this, "changeBubblePic(float)",
				new Object[] { 1.0f });

	}

	public void changeBubblePic(float f){
		index +=1;
		bubbleSprite.setTexture(mTextureManagerUtil.createTexture(fruitPath
				+"fruiteffect1.png", cacheList));
		if(index==2){
			// bubbleSprite's parent is the tapped fruit, so the whole fruit moves to (225, 220),
			// where the syrup sprite is placed.
			MoveTo move = MoveTo.make(0.7f, bubbleSprite.getParent().getPositionX(), 
					bubbleSprite.getParent().getPositionY(), 225, 220);
			bubbleSprite.getParent().runAction(move);
			bubbleSprite.setVisible(false);
			// Stopping the schedule here keeps index at 2, so the move and the step change happen
			// once.
			unschedule(changeTs);
			move.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int arg0, float arg1) {
					
				}
				
				@Override
				public void onStop(int arg0) {
					OperateEnd(new SlushStep4(
							mOperateParent,fruitWhich));
				}
				
				@Override
				public void onStart(int arg0) {
					
				}
			});
		}
	}
	
	/**
	 * 随机产生下落的水果
	 */
	public void startFalling(float f) {
		if(lableSprite.isVisible())lableSprite.setVisible(false);
		// Picks icon 0 to 12. The tag is which + 102, so onClickUpSprite can recover the number.
		int which = category.nextInt(13);
		MKSprite fallingSprite = new MKSprite(
				mTextureManagerUtil.createTexture(fruitPath + "icon_slushfruit"
						+ which + ".png", cacheList));
		// nextFloat is in [0, 1), so x falls in [55, 425).
		float posX = postionX.nextFloat() * 370 + 55;
		fallingSprite.setPosition(posX, 855);
		fallingSprite.setOnMKSpriteTouchListener(this);
		layer.addChild(fallingSprite, 2,
				(which + 102));
		moveDown(fallingSprite);
		float posX1 = postionX.nextFloat() * 370 + 55;
		// A second fruit spawns only when it would be more than 100 apart from the first. For
		// example, x 100 and 250 differ by 150 and give two fruits; x 100 and 180 give one.
		if (Math.abs(posX1 - posX) > 100) {//如果两个水果的距离大于100
			which = category.nextInt(13);
			MKSprite fallingSprite1 = new MKSprite(
					mTextureManagerUtil.createTexture(fruitPath
							+ "icon_slushfruit" + which + ".png", cacheList));
			fallingSprite1.setPosition(posX1, 855);
			fallingSprite1.setOnMKSpriteTouchListener(this);
			layer.addChild(fallingSprite1, 2, (which + 102));
			moveDown(fallingSprite1);
		}

	}

	@Override
	public void onClickUpSprite(final MKSprite view, final int tag,
			MotionEvent event) {
		view.setEnabled(false);
		unschedule(ts);
		fruitWhich = tag - 102;
		view.setTexture(mTextureManagerUtil.createTexture(fruitPath
				+ "slushfruit" + fruitWhich + ".png", cacheList));
		bubbleSprite = new MKSprite(mTextureManagerUtil.createTexture(fruitPath
				+"fruiteffect0.png", cacheList));
		bubbleSprite
				.setPosition(view.getWidth() / 2, view.getHeight() / 2);
		view.addChild(bubbleSprite, 2, BUBBLETAG);

		// Moving the fruit onto this step at z 3 keeps it visible after the layer is hidden below.
		layer.removeChild(view, true);
		view.setVisible(true);
		addChild(view,3);
		view.setVisible(true);
		layer.setVisible(false);
		layer.setEnabled(false);
		HomeActivity.playSound(bubble, Application.voice);
		// The first run of changeBubblePic comes 0.25 s later.
		schedule(changeTs, 0.25f);
	}

	/**
	 * 物体下落的方法
	 * 
	 * @param sprite
	 */
	private void moveDown(final MKSprite sprite) {
		// 先下落
		MoveTo move = MoveTo.make(2, sprite.getPositionX(),
				sprite.getPositionY(), sprite.getPositionX(), 555);
		// Each fruit falls from y 855 to 555 in 2 s, then slows to cover 555 to 500 in 1 s.
		MoveTo slowMove = MoveTo.make(1, sprite.getPositionX(), 555,
				sprite.getPositionX(), 500);
		Sequence seq = Sequence.make(move, slowMove);
		sprite.runAction(seq);
		seq.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				// An untapped fruit is hidden and released when its fall ends.
				sprite.setVisible(false);
				sprite.autoRelease();
			}

			@Override
			public void onStart(int arg0) {
			}
		});

	}

	@Override
	public void End() {
		mTextureManagerUtil.recycle(cacheList, false);
		if (bubble != null) {
			bubble.dispose();
		}
	}
}
