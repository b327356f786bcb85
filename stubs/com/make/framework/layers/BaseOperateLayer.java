/*
 * Part of the replacement for the maker's framework: the making screen. It shows the background
 * and one step at a time; when a step ends, its Next button leads to the next step or adds the
 * decoration layer to the game scene.
 */
package com.make.framework.layers;

import com.make.framework.app.base.BaseActivity;
import com.make.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

public abstract class BaseOperateLayer extends BaseLayer {
    protected Label labelCancel, labelOk;
    protected String bgPath, btnPath;
    protected int btnX, btnY;
    private final Button nextBtn;
    private StepLayer current;
    private BaseLayer next;

    public BaseOperateLayer() {
        initNecessaryInfo();
        Sprite bg = Sprite.make(mTextureManagerUtil.createTexture(bgPath, null));
        bg.setAnchor(0, 0);
        addChild(bg);
        nextBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(btnPath, null)), null, null, null,
                this, "btnClick");
        nextBtn.setPosition(btnX, btnY);
        nextBtn.setVisible(false);
        addChild(nextBtn, 100);
    }

    /** Sets bgPath, btnPath, btnX, btnY and the dialog labels. */
    public abstract void initNecessaryInfo();

    public abstract void completeAllStep();

    public void doFirstStep(StepLayer step) {
        current = step;
        addChild(step, 1);
    }

    void showNext(BaseLayer layer) {
        next = layer;
        nextBtn.setVisible(true);
    }

    public void btnClick() {
        nextBtn.setVisible(false);
        current.End();
        if (next instanceof StepLayer) {
            removeChild(current, true);
            doFirstStep((StepLayer) next);
        } else {
            next.setGameScene(gameScene);
            gameScene.addLayer(next, false);
            completeAllStep();
        }
    }

    /** The restart dialog: Cancel closes it, OK leaves the round and goes home. */
    public Dialog getDialog(String title, String message, int type) {
        Dialog d = MKDialogFactory.getInstance().createDialog(title, message);
        d.addButton(Sprite.make(mTextureManagerUtil.createTexture("images/ui/btn_cancel.png", null)), labelCancel, null);
        d.addButton(Sprite.make(mTextureManagerUtil.createTexture("images/ui/btn_ok.png", null)), labelOk,
                new TargetSelector(this, "restart", null));
        return d;
    }

    public void restart() {
        current.End();
        BaseActivity.backHome();
    }

    @Override
    public void resume(boolean is) {
        current.resume(is);
    }

    @Override
    public void pause() {
        current.pause();
    }
}
