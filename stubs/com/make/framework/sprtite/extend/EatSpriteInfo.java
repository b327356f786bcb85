/*
 * Part of the replacement for the maker's framework: what the eat screen needs of a decoration,
 * its texture and its current place in the eat space's coordinates.
 */
package com.make.framework.sprtite.extend;

import android.graphics.PointF;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class EatSpriteInfo {
    private final Sprite sprite;
    private final Node eatSpace;

    public EatSpriteInfo(Sprite sprite, Node eatSpace) {
        this.sprite = sprite;
        this.eatSpace = eatSpace;
    }

    public Texture2D getTexture() {
        return sprite.getTexture();
    }

    public PointF getPosition() {
        PointF p = sprite.getParent().convertToWorldSpace(sprite.getPositionX(), sprite.getPositionY());
        return eatSpace.convertToNodeSpace(p.x, p.y);
    }
}
