/*
 * Hosts the making steps of one game: the constructor loads the page-turn sounds and starts
 * SlushStep1 with this layer as its parent. initNecessaryInfo supplies the background, the next
 * button image and its position, plus blank dialog labels. The banner is shown on every resume,
 * the next button plays a sound before the base handling runs, and back opens a restart dialog and
 * always reports the event as handled.
 */
package com.pelnedor.android_slushiesfrozen.layer;

import com.common.android.ads.BannerAds;
import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.pelnedor.android_slushiesfrozen.R;
import com.pelnedor.android_slushiesfrozen.slush_step.SlushStep1;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;

public class OperateLayer extends BaseOperateLayer {

	private Sound next, pre;

    public OperateLayer() {
        initLayer();
    }

    private void initLayer() {

        next = mAudio.newSound("sounds/next_page.mp3");
        pre = mAudio.newSound("sounds/previous_page.mp3");

        // Sounds are created before the first step, so btnClick and onBack can play them from the
        // start.
        doFirstStep(new SlushStep1(this));
    }

    @Override
    public void initNecessaryInfo() {
        // Single-space labels give the dialog buttons no visible text.
        labelCancel = Label.make(" ");
        labelOk = Label.make(" ");
        bgPath = "images/ui/bg_800.jpg";
        btnPath = "images/ui/ui02_btn_next.png";
        // The next button sits at (420, 120).
        btnX = 420;
        btnY = 120;
    }

    @Override
    public void resume(boolean is) {
        // The home screen removes the banner in its own resume, so the banner is visible only
        // while a game is running.
        BannerAds.getInstance(context).show();
        super.resume(is);
    }

    @Override
    public void completeAllStep() {

    }

    @Override
    public void btnClick() {
        HomeActivity.playSound(next, Application.voice);
        // The sound plays before super.btnClick moves to the next step.
        super.btnClick();
    }

	@Override
	public boolean onBack() {
	    // The last argument, 1, is passed through to getDialog unchanged.
	    Dialog d = getDialog(
	            context.getString(R.string.restart_title),
	            context.getString(R.string.restart_message),
	            1);
            d.show(true);
            HomeActivity.playSound(pre, Application.voice);
			// Returning true means the back key never leaves this layer directly; only the dialog
			// can act on it.
			return true;
	}
}
