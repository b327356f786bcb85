/*
 * Lists the creations stored by EatLayer.saveFavorite and shows one on request. The constructor
 * reads the "favorite" preferences into creations and puts one cup icon per entry in a horizontal
 * list. A tap on entry n rebuilds that creation from its ';'-separated fields (background, cup
 * number, flavour, then "path,x,y" decorations) inside the shown layer. back detaches this layer
 * and then calls the caller's GetBack.
 */
package com.pelnedor.android_slushiesfrozen.layer;

import android.content.Context;
import android.content.SharedPreferences;

import com.make.framework.layers.BaseLayer;
import com.make.framework.widget.MKListView;
import com.make.framework.widget.MKScrollView;
import com.pelnedor.android_slushiesfrozen.util.GetBack;
import com.pelnedor.android_slushiesfrozen.util.MyAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/**
 * The saved creations (see EatLayer.saveFavorite) as a shelf of their cups; a chosen one is shown
 * built from its saved data. The back button removes the layer and calls getBack.
 */
public class FavoriteLayer extends BaseLayer implements MKScrollView.MKOnViewItemClick {

    private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

    private String cupPath = "images/makes/slush/cups/";

    private GetBack getBack;

    private String[] creations;

    /** The creation on show. */
    private Layer shown = Layer.make();

    public FavoriteLayer(GetBack getBack) {
        this.getBack = getBack;
        // The plain background sits on this layer at z 0, below shown (z 1) and the list and back
        // button (z 2), so a shown creation's own background covers it.
        show(this, "images/ui/bg_800.jpg", 240, 400, 0);
        addChild(shown, 1);

        SharedPreferences preferences = context.getSharedPreferences("favorite", Context.MODE_PRIVATE);
        // The array is sized by "count", so with nothing saved it is empty and the list has no
        // icons.
        creations = new String[preferences.getInt("count", 0)];
        ArrayList<Texture2D> icons = new ArrayList<Texture2D>();
        for (int i = 0; i < creations.length; i++) {
            creations[i] = preferences.getString("favorite" + i, "");
            // Field 1 is the cup number, so a creation "bg;4;lemon" gets icon_slushcups4.png.
            icons.add(mTextureManagerUtil.createTexture(
                    cupPath + "icon_slushcups" + creations[i].split(";")[1] + ".png", cacheList));
        }
        MKListView listView = new MKListView();
        listView.setHorizontal(true);
        listView.setSpace(25);
        listView.setSize(480, 110);
        listView.setPosition(0, 20);
        listView.setOnVewItemClick(this);
        listView.setAdapter(new MyAdapter(icons));
        addChild(listView, 2);

        Button back = Button.make(Sprite.make(mTextureManagerUtil.createTexture(
                "images/ui/btn_back.png", cacheList)), null, null, null, this, "back");
        back.setPosition(70, 750);
        addChild(back, 2);
    }

    /** Shows a creation: background, cup, slush, decorations and the cup's cover. */
    public void onItemClick(int position, Button convertView) {
        // shown is replaced rather than added to, so the previous creation's sprites don't stay
        // under the new one.
        removeChild(shown, true);
        shown = Layer.make();
        addChild(shown, 1);
        String[] parts = creations[position].split(";");
        show(shown, parts[0], 240, 400, 0);
        // The z values follow EatLayer: cup 1, slush 2, decorations 5, cup cover 8 on top.
        show(shown, cupPath + "slushcups" + parts[1] + ".png", 240, 280, 1);
        // Flavour "lemon" gives slush_lemoncup.png.
        show(shown, "images/makes/slush/slush_" + parts[2] + "cup.png", 240, 447, 2);
        // Decorations start at field 3, so a creation saved with none has three fields and the
        // loop does nothing.
        for (int i = 3; i < parts.length; i++) {
            // Each decoration is split on ',', so its path must hold no comma; for example
            // "p,240.0,500.0" gives x 240 and y 500.
            String[] d = parts[i].split(",");
            show(shown, d[0], Float.parseFloat(d[1]), Float.parseFloat(d[2]), 5);
        }
        show(shown, cupPath + "slushcups" + parts[1] + "_0.png", 240, 280, 8);
    }

    /**
     * Every texture goes into cacheList, whether it is the layer's own background or part of a
     * shown creation.
     */
    private void show(Node parent, String path, float x, float y, int z) {
        Sprite s = Sprite.make(mTextureManagerUtil.createTexture(path, cacheList));
        s.setPosition(x, y);
        parent.addChild(s, z);
    }

    public void back() {
        // The layer leaves its parent before getBack runs, so the caller's screen is what shows
        // afterwards.
        getParent().removeChild(this, true);
        getBack.getBack();
    }
}
