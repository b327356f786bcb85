/*
 * Builds the cup-choosing step of the slush game. It stacks a cup, the ice of the chosen flavor
 * and a cup cover, and shows a horizontal list of six cup icons underneath. Tapping an icon stores
 * its index in Application.SLUSHCUP and swaps the cup and cover textures. The first tap also
 * creates a SlushDecorationLayer and passes it to OperateEndToDecoration. Every texture goes into
 * cacheList, so End can recycle them together and also dispose the select sound.
 */
package com.pelnedor.android_slushiesfrozen.slush_step;

import com.pelnedor.android_slushiesfrozen.Application;
import com.pelnedor.android_slushiesfrozen.HomeActivity;
import com.pelnedor.android_slushiesfrozen.util.MyAdapter;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.widget.MKListView;
import com.make.framework.widget.MKScrollView;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

//选述台
public class SlushStep6 extends StepLayer implements MKScrollView.MKOnViewItemClick {

    private MKSprite cupSprite;
    private MKSprite cupCoverSprite;
    private MKSprite iceSprite;

    private MyAdapter adapter;

    /**
     * Holds every texture this step creates, including the ones loaded on each click, so End can
     * recycle them in one call.
     */
    private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

    private MKListView listView;

    private SlushDecorationLayer layer;

    private String path = "images/makes/slush/";
    private String cupPath = path + "cups/";

    private Sound select;

    public SlushStep6(BaseOperateLayer mOperateParent) {
        super(mOperateParent);
        initLayer();
    }

    private void initLayer() {
        select = mAudio.newSound("sounds/select.mp3");
        // 杯子
        cupSprite = new MKSprite(mTextureManagerUtil.createTexture(cupPath + "slushcups0.png", cacheList));
        // The cup and the cover share the position (170, 220). Z-orders 1, 2 and 3 put the ice
        // between the cup and its cover.
        cupSprite.setPosition(170, 220);
        addChild(cupSprite, 1);

        // The file name depends on the chosen flavor. For example, SLUSHCOLOR "lemon" loads
        // "slush_lemoncup.png".
        iceSprite = new MKSprite(mTextureManagerUtil.createTexture(path + "slush_" + Application.SLUSHCOLOR + "cup.png", cacheList));
        iceSprite.setPosition(173, 387);
        addChild(iceSprite, 2);

        cupCoverSprite = new MKSprite(mTextureManagerUtil.createTexture(cupPath + "slushcups0_0.png", cacheList));
        cupCoverSprite.setPosition(170, 220);
        addChild(cupCoverSprite, 3);

        ArrayList<Texture2D> texList = new ArrayList<Texture2D>();
        // Icon indexes 0 to 5 match the "slushcups" + position file names that onItemClick loads.
        for (int i = 0; i < 6; i++) {
            texList.add(mTextureManagerUtil.createTexture(cupPath + "icon_slushcups" + i + ".png", cacheList));
        }

        adapter = new MyAdapter(texList);

        listView = new MKListView();

        listView.setHorizontal(true);
        listView.setSpace(25);
        listView.setSize(480, 110);
        // The list lies at y 500, and z-order 10 keeps it above the cup sprites.
        listView.setPosition(0, 500);
        // Clicks from MyAdapter's buttons reach onItemClick below with the tapped index.
        listView.setOnVewItemClick(this);
        listView.setAdapter(adapter);
        addChild(listView, 10);
    }

    @Override
    public void End() {
        mTextureManagerUtil.recycle(cacheList, false);
        if (select != null) {
            select.dispose();
        }
    }

    @Override
    public void onItemClick(int position, Button convertView) {
        HomeActivity.playSound(select, Application.voice);
        // For example, tapping index 2 stores 2 here and then loads "slushcups2.png" and
        // "slushcups2_0.png".
        Application.SLUSHCUP = position;
        cupSprite.setTexture(mTextureManagerUtil.createTexture(cupPath + "slushcups" + position + ".png", cacheList));
        cupCoverSprite.setTexture(mTextureManagerUtil.createTexture(cupPath + "slushcups" + position + "_0.png", cacheList));
        // The null check makes the handoff to the decoration layer happen only on the first tap.
        // Later taps only change the cup.
        if (layer == null) {
            layer = new SlushDecorationLayer();
            OperateEndToDecoration(layer);
        }
    }
}
