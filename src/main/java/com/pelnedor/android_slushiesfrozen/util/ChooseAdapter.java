/*
 * Supplies list buttons from two parallel texture lists. The entry at the same index in choose and
 * in unChoose gives the button's normal and selected images. Only choose sets the count, so
 * unChoose needs at least as many entries. A tap calls the scroll view's onItemClick(int) with
 * that button's position.
 */
package com.pelnedor.android_slushiesfrozen.util;

import com.make.framework.widget.MKBaseAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class ChooseAdapter extends MKBaseAdapter{
    private ArrayList<Texture2D> choose = new ArrayList<Texture2D>();	
    private ArrayList<Texture2D> unChoose = new ArrayList<Texture2D>();
    public ChooseAdapter(ArrayList<Texture2D> choose , ArrayList<Texture2D> unChoose)
    {
        this.choose = choose ;
        this.unChoose = unChoose ;
    }
    @Override
    public int getCount() {
        return choose.size();
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    @Override
    public Button getView(int position, Button convertView, Node parent) {
        if(convertView == null)
        {
            Sprite s = Sprite.make(choose.get(position)); 
            Sprite cs = Sprite.make(unChoose.get(position));
            // A button is built only when no convertView is passed in. A reused view is returned
            // unchanged.
            convertView = Button.make(s,cs,null,null,new TargetSelector(mMKScrollView, "onItemClick(int)",new Object[]{position}));
        }
        return convertView;
    }
	
}
