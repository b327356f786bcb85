/*
 * Runs the decoration step: it shows the slush in the chosen color inside the chosen cup and adds
 * fruit, toppers or a new background when a grid item is picked. Only toppers are registered as
 * edible and added to mEatSpriteInfos. next hands the container, that list and the current bgPath
 * to a new SLushEatLayer, either at once or after an ad through mopubDone.
 */
package com.pelnedor.android_slushiesfrozen.slush_step;

import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.pelnedor.android_slushiesfrozen.ad.MopubDoneInterface;
import com.pelnedor.android_slushiesfrozen.ad.MopubLoadingLayer;
import com.pelnedor.android_slushiesfrozen.layer.DecorationLayer;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.sprtite.extend.MKRectLimitSprite;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class SlushDecorationLayer extends DecorationLayer implements MopubDoneInterface{

	/**
	 * Placed in eatSpriteContainer, so the slush itself is handed to the eat layer with the rest
	 * of the container.
	 */
	private MKSprite iceSprite;
	/**
	 * Passed to every fruit and topper sprite as its limit rectangle.
	 */
	private WYRect rect;
	private String cupPath = "images/makes/slush/cups/";
	private MKSprite cupSprite;
	private MKSprite cupCoverSprite;

	public SlushDecorationLayer() {

		initChildLayer();
	}

	private void initChildLayer() {
		// The color index picks the image, for example slush_2cup.png when SLUSHCOLOR is 2.
		iceSprite = new MKSprite(mTextureManagerUtil.
				createTexture("images/makes/slush/slush_" + Application.SLUSHCOLOR + "cup.png", cacheList));
		iceSprite.setPosition(240, 447);
		eatSpriteContainer.addChild(iceSprite, 2);

		rect = WYRect.make(100, 150, 280, 400);
	}

	@Override
	public void resume(boolean is) {
		// The cup is built on the first resume only; the null check keeps later resumes from
		// adding it twice.
		if (cupSprite == null) {
			cupSprite = new MKSprite(mTextureManagerUtil.createTexture(
					cupPath + "slushcups" + Application.SLUSHCUP + ".png",
					cacheList));
			cupSprite.setPosition(240, 280);
			addChild(cupSprite, 1);

			cupCoverSprite = new MKSprite(mTextureManagerUtil.createTexture(
					cupPath  +"slushcups" + Application.SLUSHCUP + "_0.png",
					cacheList));
			cupCoverSprite.setPosition(240, 280);
			addChild(cupCoverSprite, 8);
		}
		super.resume(is);
	}

	@Override
	public void onGridViweItemClick(int position,String categoriesName) {
		super.onGridViweItemClick(position,categoriesName);
		// The default path is images/NAME/NAMEpos.png, so fruit at position 3 loads
		// images/fruit/fruit3.png.
		String path = "images/" + categoriesName + "/" + categoriesName + position + ".png";

		if (categoriesName.equals("fruit")) {
			MKRectLimitSprite fruitSprite = new MKRectLimitSprite(
					mTextureManagerUtil.createTexture(path, cacheList), rect, false);

			fruitSprite.setPosition(240, 447);
			decorLayer.addChild(fruitSprite, 5);
		} else if (categoriesName.equals("backgrounds")) {
			// Backgrounds use a different name and type, for example
			// images/backgrounds/ui02_backgrounds3.jpg.
			path = "images/" + categoriesName + "/ui02_" + categoriesName + position+ ".jpg";
			// bgPath is kept so the eat layer gets the last background chosen.
			bgPath = path;
			bgSprite.setTexture(mTextureManagerUtil.createTexture(path, cacheList));
		} else if (categoriesName.equals("toppers")) {

			MKRectLimitSprite topperSprite = new MKRectLimitSprite(
					mTextureManagerUtil.createTexture(path, cacheList),
					rect, false);
			// Toppers go on upDecorLayer at z 6 and join mEatSpriteInfos; fruit goes on decorLayer
			// at z 5 and is not added to that list.
			topperSprite.setSpriteToEat(this);
			mEatSpriteInfos.add(topperSprite.getEsinfo());
			topperSprite.setPosition(240, 447);
			upDecorLayer.addChild(topperSprite, 6);
		}
	}

    @Override
    public void next() {
        // super.next runs before the eat layer is built, in both branches.
        super.next();
        // Same ad conditions as on the home screen; with this as the callback, mopubDone builds
        // the eat layer after the ad.
        if (InAppBilling.isShowADs() && !MopubLoadingLayer.isShowedLayer && !Application.IS_SHOW_ADS) {
            HomeActivity.showAds(true, this);
        } else {
            Texture2D eatShape = (Texture2D) Texture2D
                .make("images/ui/eat.png").autoRelease();
            SLushEatLayer eatLayer = new SLushEatLayer(eatSpriteContainer,
                    eatShape, mEatSpriteInfos, bgPath);
            // Both branches build the eat layer the same way: the eat.png shape, the container
            // with the decorations, and bgPath.
            gameScene.addLayer(eatLayer, false);
            eatLayer.setGameScene(gameScene);
        }
    }

	@Override
	public void mopubDone() {
        // Pops the ad scene and waits 0.2 s before adding the eat layer.
        HomeActivity.popScene();
        DelayTime dt = DelayTime.make(0.2f);
        dt.setCallback(new Action.Callback() {

            public void onUpdate(int arg0, float arg1) {}

            public void onStop(int arg0) {
                Texture2D eatShape = (Texture2D) Texture2D
                    .make("images/ui/eat.png").autoRelease();
                SLushEatLayer eatLayer = new SLushEatLayer(eatSpriteContainer,
                        eatShape, mEatSpriteInfos, bgPath);
                gameScene.addLayer(eatLayer, false);
                eatLayer.setGameScene(gameScene);
            }

            public void onStart(int arg0) {}
        });

        runAction(dt);
	}

    @Override
	public void initIconInfor() {
		// The three arrays line up by index; each item image has a matching _h image for its
		// chosen state.
		mCategoriesNames = new String[] { "toppers", "fruit", "backgrounds" };
		items = new String[] { path + "ui02_toppers.png",
				path + "ui02_fruit.png", path + "ui02_backgeround.png" };
		itemChoosed = new String[] { path + "ui02_toppers_h.png",
			path + "ui02_fruit_h.png", path + "ui02_backgeround_h.png" };
	}
}
