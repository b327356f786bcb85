/*
 * Turns each texture into a clickable button with a shelf image drawn behind it. A tap forwards
 * the button's position to the owning scroll view's onItemClick(int).
 */
package com.pelnedor.android_slushiesfrozen.util;

import com.make.framework.widget.MKTypeBtnAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class MyAdapter extends MKTypeBtnAdapter {
    public MyAdapter(ArrayList<Texture2D> texList) {
        super(texList);
    }

    @Override
    public Button getView(int position, Button convertView, Node parent) {
        if (convertView == null) {
            Sprite s = Sprite.make(texList.get(position));
            // No selected image is given, so the button shows the same sprite in every state.
            convertView = Button.make(s, null, null, null, new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[]{position}));
            Sprite sprite = Sprite.make(Texture2D.make("images/makes/slush/cups/ui02_slush_cupshelf.png"));
            // The anchor and the offset of half the button width plus 7 across and 5 up set where
            // the shelf sits under the icon.
            sprite.setAnchor(0.3478f, 0.0965f);
            sprite.setPosition(convertView.getWidth() / 2.0f + 7f, 5f);
            // Z-order -1 draws the shelf behind the button's own sprite.
            convertView.addChild(sprite, -1);
        }
        return convertView;
    }

}
