/*
 * Runs the home screen: it loads the decoration icons in the background, hides the menu behind a
 * loading image until loading ends, and routes the start, more-games, favorite and sound buttons.
 * The constructor queues one GetIconTexThread per category, and each finished task counts endCount
 * down. When the count reaches zero, completeLoad waits two seconds and loadingEnd swaps the
 * loading image for uiLayer. Starting a game either builds the OperateLayer scene at once or shows
 * an ad first and builds it in mopubDone. resume resets the shared Application selections every
 * time the screen comes back.
 */
package com.pelnedor.android_slushiesfrozen.layer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.common.android.ads.BannerAds;
import com.common.android.utils.Utils;
import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.pelnedor.android_slushiesfrozen.R;
import com.pelnedor.android_slushiesfrozen.ad.MopubDoneInterface;
import com.pelnedor.android_slushiesfrozen.ad.MopubLoadingLayer;
import com.pelnedor.android_slushiesfrozen.util.GetBack;
import com.make.framework.app.base.BaseActivity;
import com.make.framework.app.base.MoreGamesActivity;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseHomeLayer;
import com.make.framework.scene.GameScene;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.util.AsyncTaskFactory;
import com.make.framework.widget.MKDialogFactory;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeLayer extends BaseHomeLayer implements GetBack, MopubDoneInterface{

    /**
     * Folder prefix for the home screen's UI images.
     */
    private static String PATH = "images/ui/";

    /**
     * Set to true in onStartClicked; nothing in this class sets it back to false.
     */
    public static boolean isStart = false;

	private SharedPreferences preferences;

	private TargetSelector ts;

	/**
	 * Passed to every createTexture call in this layer except the icon loader, which passes null
	 * instead.
	 */
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

	private Button voiceButton;

	/**
	 * Counts changeImage ticks from 0 to 3, choosing the moregameN image, and goes back to 0 when
	 * the animation ends.
	 */
	private int myCount = 0;
    
    /**
     * Gates the delayed ad in resume: the ad's onStop clears it and onStartClicked sets it again,
     * so the ad shows at most once per return from a game.
     */
    public boolean isFirst = true;

	/**
	 * Covers the screen at z-order 100 until loadingEnd removes it.
	 */
	private MKSprite loading;

    private Sound start;

    public HomeLayer() {

    	moreGameBtn.setAnchor(1, 1);

        // Each name is also an asset folder, images/NAME/icon, and a key in
        // Application.type_icons; endCount starts at the category count (9) so that loading ends
        // when every category has reported.
        mCategoriesNames = new String[] { "backgrounds", "candy", "faces",
                "fruit", "kabob", "sticks", "straw", "sundaecup", "toppers" };
        Application.type_icons = new HashMap<String, Texture2D[]>(mCategoriesNames.length);
        endCount = mCategoriesNames.length;

        ((Activity)Director.getInstance().getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < mCategoriesNames.length; i++){
                    GetIconTexThread thread = new GetIconTexThread(i, mCategoriesNames[i]);
                    AsyncTaskFactory.getNewInstance().addSyncTask(thread, thread);
                }
            }
        });

        // Placed at (240, 400), half of a 480 by 800 layout, so the image is centered.
        loading = new MKSprite(mTextureManagerUtil.createTexture(PATH+ "loading_480X800.png", cacheList));
        loading.setPosition(240, 400);
        addChild(loading, 100);

        start = mAudio.newSound("sounds/start.mp3");
	}

    @Override
    public void resume(boolean is) {

    	BannerAds.getInstance(context).remove();

        // The ad is skipped when is is true, when ads are disabled by billing, when the loading
        // layer has already been shown, when Application.IS_SHOW_ADS is set, or after it has
        // already fired once (isFirst false).
        if (!is && InAppBilling.isShowADs() && !MopubLoadingLayer.isShowedLayer && !Application.IS_SHOW_ADS && isFirst) {

        // The 0.05 s delay lets super.resume finish first; the ad is then shown with a null
        // callback, so nothing follows it.
        DelayTime dt = DelayTime.make(0.05f);
        dt.setCallback(new Action.Callback() {

            public void onUpdate(int arg0, float arg1) {
            }

            public void onStop(int arg0) {
                HomeLayer.this.isFirst = false;
                HomeActivity.showAds(true, null);
            }

            public void onStart(int arg0) {}
        });

        runAction(dt);
        }

        // Clears the cup, flavor and choice selections and the eaten sprite, so every game started
        // from here begins from index 0.
        Application.SLUSHCUP = 0;
        Application.eatSpriteContainer = null;
        Application.which = 0;
        Application.SUNDAECUP = 0;
        Application.MILKSHAKESFLAVOR = 0;
    	super.resume(is);
    }

	@Override
	public void onMoreGameClicked() {
        // Without a network only the dialog is shown, and the return keeps the more-games
        // animation from starting.
        if (!Utils.checkNetwork(context)) {
            Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(R.string.no_network));
            labelOk = (Label) Label.make(context.getString(R.string.define),
                    40).autoRelease();
            d.addButton(btnOk, labelOk, null);
            d.show(true);
            return;
        }

		// Calls changeImage every 0.2 s; after three ticks (about 0.6 s) that method stops the
		// schedule and opens the more-games screen.
		schedule(ts, 0.2f);
	}

	@Override
	public void makeHomeLayer() {
		// The three arrays line up by index, with null paths in slots 1 and 2; for example, slot 5
		// puts btn_start.png at (240, 180) and slot 4 puts moregame0.png at (480, 800).
		spritePath = new String[] { PATH + "start_800.jpg", null, null,
				PATH + "btn_favorite.png", PATH + "moregame0.png",
		        PATH + "btn_start.png" };
		spriteX = new int[] { 0, 0, 0, 380, 480, 240 };
		spriteY = new int[] { 0, 0, 0, 180, 800, 180 };

		// The "voice" preferences file is read elsewhere; this class only writes the "voice" key
		// in voiceClick.
		preferences = context.getSharedPreferences("voice", Context.MODE_PRIVATE);

		// Only the exact values 1.0 and 0.0 choose an image; any other value leaves the path
		// empty.
		String voicePath = "";
		if (Application.voice == 1.0f) {
			voicePath = "images/ui/btn_sound_on.png";
		} else if (Application.voice == 0.0f) {
			voicePath = "images/ui/btn_sound_off.png";
		}
		voiceButton = Button.make(Sprite.make(mTextureManagerUtil.createTexture(voicePath, cacheList)), null, null,
				null, this, "voiceClick");
		voiceButton.setPosition(100, 180);
		uiLayer.addChild(voiceButton, 2);
        // Built once here so that onMoreGameClicked and changeImage schedule and unschedule the
        // same selector object.
        ts = new TargetSelector(this, "changeImage(float)", new Object[] { 1.0 });
	}

	/**
	 * Toggles sound between 1.0 and 0.0, saving the new value, applying it to the background music
	 * and swapping the button image; a value that is neither leaves everything unchanged.
	 */
	public void voiceClick() {
		if (Application.voice == 1.0f) {
			preferences.edit().putFloat("voice", 0.0f).commit();
			Application.voice = 0.0f;
			HomeActivity.bgMusic.setVolume(0);
			voiceButton.setTexture(mTextureManagerUtil.
					createTexture("images/ui/btn_sound_off.png", cacheList), null, null, null);
		} else if (Application.voice == 0.0f) {
			preferences.edit().putFloat("voice", 1.0f).commit();
			Application.voice = 1.0f;
			HomeActivity.bgMusic.setVolume(1);
			voiceButton.setTexture(mTextureManagerUtil.
					createTexture("images/ui/btn_sound_on.png", cacheList), null, null, null);
		}
	}

	/**
	 * Trace: ticks 1, 2 and 3 show moregame1, moregame2 and moregame3; on tick 3 the schedule
	 * stops, moregame0 is restored and MoreGamesActivity is started.
	 */
	public void changeImage(float f) {
		myCount++;

        moreGameBtn.setTexture(mTextureManagerUtil
				.createTexture(PATH + "moregame" + myCount + ".png", cacheList), null,null,null);

		if (myCount == 3) {
			unschedule(ts);
			myCount = 0;
            moreGameBtn.setTexture(mTextureManagerUtil
					.createTexture(PATH + "moregame" + myCount + ".png", cacheList), null,null,null);
			Intent intent = new Intent(context, MoreGamesActivity.class);
			context.startActivity(intent);
		}
	}

    @Override
    public void onStartClicked() {
    	// Re-arming isFirst lets the home ad in resume show again after this game.
    	isStart=true;
        isFirst = true;
        HomeActivity.playSound(start, Application.voice);
        // Uses the same ad conditions as resume, except for the is flag and isFirst.
        if (InAppBilling.isShowADs() && !MopubLoadingLayer.isShowedLayer && !Application.IS_SHOW_ADS) {
            // Passing this makes mopubDone build the game scene after the ad.
            HomeActivity.showAds(true, this);
        } else {
            OperateLayer ol = new OperateLayer();
            GameScene gs = new GameScene(ol);
            ol.setGameScene(gs);
            BaseActivity.changeScene(gs);
        }
    }

    @Override
    public void mopubDone() {
        // Pops the ad scene, then waits 0.2 s before switching to the game, which is built the
        // same way as in the no-ad branch of onStartClicked.
        HomeActivity.popScene();
        DelayTime dt = DelayTime.make(0.2f);
        dt.setCallback(new Action.Callback() {

            public void onUpdate(int arg0, float arg1) {}

            public void onStop(int arg0) {
                OperateLayer ol = new OperateLayer();
                GameScene gs = new GameScene(ol);
                ol.setGameScene(gs);
                BaseActivity.changeScene(gs);
            }

            public void onStart(int arg0) {}
        });

        runAction(dt);
    }

	@Override
	public void onFavoriteClicked() {
		// The favorite layer gets this layer as its GetBack, and getBack re-enables uiLayer once
		// the favorite layer is done.
		FavoriteLayer favoriteLayer = new FavoriteLayer(this);
		addChild(favoriteLayer, 100);
		uiLayer.setEnabled(false);
	}

	@Override
	public void onShopClicked() {
	}

    /**
     * Called by name through the TargetSelector in completeLoad, so renaming it breaks that call.
     */
    public void loadingEnd() {
        removeChild(loading, true);
        uiLayer.setVisible(true);
    }

	@Override
	public void completeLoad() {
        // Keeps the loading image up for 2 s more after the last icon category has been stored.
        runAction(Sequence.make(
                    DelayTime.make(2.0f),
                    CallFunc.make(new TargetSelector(this, "loadingEnd", null))
                    ));
	}

    @Override
    public void getBack() {
        uiLayer.setEnabled(true);
    }

    /**
     * Loads the icons of one category (images/NAME/icon/icon_NAMEi.png, as many as the folder
     * holds) in the background. Back on the main thread it stores them in Application.type_icons
     * and counts endCount down; the last one to finish calls completeLoad.
     */
    class GetIconTexThread implements Runnable, AsyncTaskFactory.Callback {

        private String name;

        private Texture2D[] icons;

        GetIconTexThread(int index, String name) {
            this.name = name;
        }

        public void run() {
            String dir = "images/" + name + "/icon";
            try {
                // The array is sized by the number of files in the folder; with 3 files the names
                // loaded are icon_NAME0.png to icon_NAME2.png.
                icons = new Texture2D[context.getAssets().list(dir).length];
            } catch (IOException e) {
                // A folder that can't be listed is rethrown unchecked, with the folder path as the
                // message.
                throw new IllegalStateException(dir, e);
            }
            for (int i = 0; i < icons.length; i++) {
                icons[i] = mTextureManagerUtil.createTexture(dir + "/icon_" + name + i + ".png", null);
            }
        }

        public void onTaskDone() {
            // Runs once per category; endCount is only compared to zero, so a category that never
            // reports keeps the loading image on screen.
            Application.type_icons.put(name, icons);
            endCount--;
            if (endCount == 0) {
                completeLoad();
            }
        }
    }
}
