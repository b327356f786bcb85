/*
 * Shows the blender with ice, three flavour buttons and a hidden bottle. Picking a flavour shows
 * the bottle in that flavour and records the choice in index. Tapping the bottle locks every
 * button, slides the bottle left, then pours: it swaps in the tipped bottle, adds falling syrup
 * and grows a syrup layer over the ice. When that growth stops, the chosen name goes into
 * Application.SLUSHCOLOR and a new SlushStep3 is handed to OperateEnd.
 */
package com.pelnedor.android_slushiesfrozen.slush_step;

import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class SlushStep2 extends StepLayer {
	/**
	 * Every texture this step creates is added here, so End can recycle them all at once.
	 */
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private String path = "images/makes/slush/";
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

	private Sound addWater;

	private Sound select;
	private Button[] flavorBtn = new Button[3];
	/**
	 * Flavour names, in button order. They are spliced into file names such as
	 * "ui02_btn_lemon.png" and "slush_lemonbottle0.png", and the chosen one becomes
	 * Application.SLUSHCOLOR.
	 */
	private String[] names = { "strawberry", "blueberry", "lemon" };
	/**
	 * Position of the selected flavour, -1 until chooseFlavor runs. That same call also makes the
	 * bottle visible, so bottleOnClick reads a valid entry of names.
	 */
	private int index = -1;

	/*
	 * 瓶子
	 */
	private Button bottleBtn;
	/*
	 * 倒入的效果
	 */
	private MKSprite pouringSprite;

	public SlushStep2(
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
		select = mAudio.newSound("sounds/select.mp3");
		addWater = mAudio.newSound("sounds/add water.mp3");

		blenderSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blender0.png", cacheList));
		blenderSprite.setPosition(240, 70);
		// Z orders 2, 3 and 4 put the ice, and later the syrup (both at 3), above the blender body
		// and below the cover.
		addChild(blenderSprite, 2);

		coverSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blender1.png", cacheList));
		coverSprite.setPosition(230, 150);
		addChild(coverSprite, 4);

		iceSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_ice_3.png", cacheList));
		iceSprite.setPosition(220, 150);
		addChild(iceSprite, 3);

		for (int i = 0; i < flavorBtn.length; i++) {
			// Each button's selector carries its own loop index, so a tap calls chooseFlavor with
			// 0, 1 or 2.
			flavorBtn[i] = Button.make(
					Sprite.make(mTextureManagerUtil.createTexture(path
							+ "ui02_btn_" + names[i] + ".png", cacheList)), Sprite
							.make(mTextureManagerUtil.createTexture(path
									+ "ui02_btn_" + names[i] + "_h.png", cacheList)),
					null, null,new TargetSelector(this,
							"chooseFlavor(int)", new Object[] { i}));
			// Buttons sit at x 105, 240 and 375 along y 710.
			flavorBtn[i].setPosition(105 + i * 135, 710);
			addChild(flavorBtn[i],3);
		}
		
		bottleBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(path
				+ "slush_strawberrybottle0.png", cacheList)), null,null,null, this, "bottleOnClick");
		bottleBtn.setPosition(400, 491);
		addChild(bottleBtn,3);
		// Hidden until a flavour is chosen. chooseFlavor replaces the strawberry texture before
		// showing it.
		bottleBtn.setVisible(false);
	}
	
	/**
	 * 点击瓶子的事件
	 */
	public void bottleOnClick(){
		// Disabling all buttons first keeps a later flavour tap or a second bottle tap from
		// changing index or restarting the pour while the animations run.
		for(int i = 0;i<flavorBtn.length;i++){
			flavorBtn[i].setEnabled(false);
		}
		bottleBtn.setEnabled(false);
		//移动瓶子
		MoveTo move = MoveTo.make(0.7f, 400, 491, 211, 491);
		// Slides the bottle from x 400 to 211 over 0.7 s, keeping y 491.
		bottleBtn.runAction(move);
		move.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
				
			}
			
			@Override
			public void onStop(int arg0) {
				HomeActivity.playSound(addWater, Application.voice);
				//更换瓶子图片
				bottleBtn.setTexture(mTextureManagerUtil.createTexture(path
						+ "slush_" + names[index] +"bottle1.png", cacheList), null, null,null);
				//瓶子身上往下淌的汁液
				pouringSprite = new MKSprite(mTextureManagerUtil.createTexture(path
						+ "slush_" + names[index] + "syrup0.png", cacheList));
				pouringSprite.setPosition(230, 290);
				// Stretched 1.5 times vertically to reach from the bottle down to the blender.
				pouringSprite.setScaleY(1.5f);
				addChild(pouringSprite, 3);
				//倒入到机子里面后冰冰上面的汁液
				liquidSprite = new MKSprite(mTextureManagerUtil.createTexture(path
						+ "slush_" + names[index] + "syrup1.png", cacheList));
				liquidSprite.setAnchor(0.5f, 1);
				liquidSprite.setPosition(225, 220);
				// Starting at scale 0 with the anchor at (0.5, 1) lets the 0.8 s ScaleTo from 0 to
				// 1 grow the syrup out from that anchor point.
				liquidSprite.setScale(0f);
				addChild(liquidSprite, 3);
				//缩放冰上面的汁液
				ScaleTo scale = ScaleTo.make(0.8f, 0, 1);
				liquidSprite.runAction(scale);
				scale.setCallback(new Action.Callback() {
					
					@Override
					public void onUpdate(int arg0, float arg1) {
						
					}
					
					@Override
					public void onStop(int arg0) {
						pouringSprite.setVisible(false);
						bottleBtn.setVisible(false);
						// Later steps read this name to load the flavour's syrup, blending and cup
						// images.
						Application.SLUSHCOLOR = names[index];
						OperateEnd(new SlushStep3(
								mOperateParent));
					}
					
					@Override
					public void onStart(int arg0) {
						
					}
				});
			}
			
			@Override
			public void onStart(int arg0) {
				
			}
		});
	}

	/**
	 * 选择味道的颜色
	 * 
	 * @param pos
	 */
	public void chooseFlavor(int pos) {
		HomeActivity.playSound(select, Application.voice);
		bottleBtn.setTexture(mTextureManagerUtil.createTexture(path
				+ "slush_" + names[pos] +"bottle0.png", cacheList), null, null,null);
		if(!bottleBtn.isVisible()){
			bottleBtn.setVisible(true);
		}
		// Both branches select pos and store it in index. The else branch also deselects the
		// previous button, so only one flavour shows as selected. For example, tapping lemon after
		// strawberry clears button 0, selects button 2 and leaves index at 2.
		if (index==-1) {
			flavorBtn[pos].setSelected(true);
			index = pos;
		} else{
			flavorBtn[index].setSelected(false);
			flavorBtn[pos].setSelected(true);
			index = pos;
		}
	}


	@Override
	public void End() {
		mTextureManagerUtil.recycle(cacheList, false);
		if (select != null) {
			select.dispose();
		}
		if (addWater != null) {
			addWater.dispose();
		}
	}

}
