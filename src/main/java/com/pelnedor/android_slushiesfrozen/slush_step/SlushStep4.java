/*
 * Shows the blender holding the ice, the syrup from SlushStep2 and the fruit chosen in SlushStep3,
 * all as children of the blender sprite. Pressing the switch starts the blender music, hides the
 * fruit and ice, and schedules mix every 1.2 s to step the syrup through blending frames. On the
 * third frame, mix stops the schedule and the music, restores the switch image and hands a new
 * SlushStep5 to OperateEnd. pause and resume also pause and restart the music.
 */
package com.pelnedor.android_slushiesfrozen.slush_step;

import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.make.framework.audio.Music;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class SlushStep4 extends StepLayer {
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private String path = "images/makes/slush/";
	/**
	 * 搅拌机
	 */
	private MKSprite blenderSprite;

	/*
	 * 冰块
	 */
	private MKSprite iceSprite;
	/*
	 * blender flavor
	 */
	private MKSprite juiceSprite;
	/*
	 * fruit
	 */
	private MKSprite fruitSprite;
	/*
	 * cover
	 */
	private MKSprite coverSprite;
	/*
	 * lidSprite
	 */
	private MKSprite lidSprite;
	/*
	 * 按钮
	 */
	private Button buttonBtn;

	private Music blender;

	private int index = 0;
	private TargetSelector ts;
	/**
	 * Fruit number from SlushStep3, 0 to 12. It loads the same slushfruit image that step showed
	 * after the tap.
	 */
	private int fruitWhich;

	public SlushStep4(
			final BaseOperateLayer mOperateParent, int fruitWhich) {
		super(mOperateParent);
		this.fruitWhich = fruitWhich;
		initLayer();
	}

	
	/**
	 * 初始化图片
	 */
	private void initLayer() {
		blender = mAudio.newMusic("sounds/blender.mp3");
		blenderSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blender2.png", cacheList));
		blenderSprite.setPosition(240, 230);
		addChild(blenderSprite, 1);
		
		iceSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_ice_4.png", cacheList));
		iceSprite.setPosition(87, 235);
		// Children are positioned relative to blenderSprite. The z orders put the fruit (3) over
		// the syrup (2) over the ice (1), with the lid (4) and cover (5) on top.
		blenderSprite.addChild(iceSprite, 1);
		
		juiceSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_"+Application.SLUSHCOLOR +"syrup2.png", cacheList));
		juiceSprite.setPosition(87, 260);
		blenderSprite.addChild(juiceSprite, 2);
		
		fruitSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slushfruit/slushfruit"+fruitWhich+".png", cacheList));
		fruitSprite.setPosition(87, 265);
		fruitSprite.setScale(0.7f);
		blenderSprite.addChild(fruitSprite, 3);
		
		coverSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blender3.png", cacheList));
		coverSprite.setPosition(92.5f, 240);
		blenderSprite.addChild(coverSprite, 5);
		
		lidSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "slush_blenderlid2.png", cacheList));
		lidSprite.setPosition(88, 371);
		blenderSprite.addChild(lidSprite, 4);

		buttonBtn = Button.make(Sprite.make(mTextureManagerUtil
				.createTexture(path+"slush_on0.png", cacheList)), null,
				null, null,this,"btnOnClick");
		buttonBtn.setPosition(58, 70);
		blenderSprite.addChild(buttonBtn,2);
		
		// Scheduled only from btnOnClick.
		ts = new TargetSelector(this, "mix(float)", new Object[] { 1.0});		
	}
	
	/**
	 * 混合的效果
	 */
	public void mix(float f){
		// index runs 1, 2, 3, loading blending1 to blending3 after btnOnClick has shown blending0.
		// At 1.2 s per run, the blend ends about 3.6 s after the press.
		index += 1;
		juiceSprite.setTexture(mTextureManagerUtil.createTexture(path
				+ "slush_"+ Application.SLUSHCOLOR +"blending"+index+".png", cacheList));
		if(index==3){
			unschedule(ts);//关闭循环事件
			blender.stop();//停止声音
			buttonBtn.setTexture(mTextureManagerUtil.createTexture(path+"slush_on0.png", cacheList),
					null, null,null);
			OperateEnd(new SlushStep5(
					mOperateParent));
		}
	}
	
	/**
	 * Disabling the button first keeps a second press from scheduling mix again or restarting the
	 * music.
	 */
	public void btnOnClick(){
		//停止点击
		buttonBtn.setEnabled(false);
		HomeActivity.playMusic(blender, true, Application.voice);//播放声音
		fruitSprite.setVisible(false);//隐藏水果
		iceSprite.setVisible(false);//隐藏冰块
		juiceSprite.setTexture(mTextureManagerUtil.createTexture(path
				+ "slush_"+ Application.SLUSHCOLOR +"blending0.png", cacheList));
		buttonBtn.setTexture(mTextureManagerUtil.createTexture(path+"slush_on1.png", cacheList),
				null, null,null);
		schedule(ts, 1.2f);//循环事件
	}
	
	@Override
	public void pause() {
		// Pauses only music that is playing, so resume restarts it only after such a pause.
		if (blender.isPlaying()) {
			blender.pause();
		}
		super.pause();
	}

	@Override
	public void resume(boolean viewMove) {
		if (blender.isPause()) {
			blender.play();
		}
		super.resume(viewMove);
	}

	@Override
	public void End() {
		mTextureManagerUtil.recycle(cacheList, false);
		if (blender != null) {
			blender.dispose();
		}
	}
}
