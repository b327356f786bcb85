/*
 * Shows the finished slush for eating: it passes the eaten sprite, its shape, the decoration list
 * and the background to EatLayer. It also adds a hint image that slides away and the chosen cup.
 */
package com.pelnedor.android_slushiesfrozen.slush_step;

import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.layer.EatLayer;
import com.make.framework.sprtite.extend.EatSpriteInfo;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class SLushEatLayer extends EatLayer {

	/**
	 * Cup images are named slushcupsN.png for the body and slushcupsN_0.png for the cover, where N
	 * is Application.SLUSHCUP.
	 */
	private String cupPath = "images/makes/slush/cups/";
	private MKSprite cupSprite;
	private MKSprite cupCoverSprite;

	public SLushEatLayer(Sprite eatSprite, Texture2D eatShape,
			ArrayList<EatSpriteInfo> decoration, String bgPath) {
		super(eatSprite, eatShape, decoration, bgPath);

		initChildLayer();
	}

	private void initChildLayer() {
		// The hint stays at (240, 700) for 1.2 s and then moves 500 to the left in 0.5 s, ending
		// at x = -260, off the screen.
		MKSprite tap = new MKSprite(mTextureManagerUtil.createTexture(
				"images/ui/tte.png", cacheList));
		tap.setPosition(240, 700);
		bottomLayer.addChild(tap, 20);
		DelayTime dt = DelayTime.make(1.2f);
		MoveBy move = MoveBy.make(0.5f, -500, 0);
		Sequence seq = Sequence.make(dt, move);
		tap.runAction(seq);

		// For SLUSHCUP = 2 this loads slushcups2.png at z 1 and slushcups2_0.png at z 8, so the
		// cover is drawn over whatever sits between those z-orders.
		cupSprite = new MKSprite(mTextureManagerUtil.createTexture(cupPath
				+ "slushcups" + Application.SLUSHCUP + ".png", cacheList));
		cupSprite.setPosition(240, 280);
		addChild(cupSprite, 1);

		cupCoverSprite = new MKSprite(mTextureManagerUtil.createTexture(
				cupPath + "slushcups" + Application.SLUSHCUP + "_0.png",
				cacheList));
		cupCoverSprite.setPosition(240, 280);
		addChild(cupCoverSprite, 8);
	}
}
