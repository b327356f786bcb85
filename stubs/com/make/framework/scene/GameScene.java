/* Part of the replacement for the maker's framework: the scene of a round, a stack of layers. */
package com.make.framework.scene;

import com.make.framework.layers.BaseLayer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

public class GameScene extends Scene {
    public GameScene(BaseLayer first) {
        addLayer(first, false);
    }

    /** Puts the layer on top, hides the ones below and calls its resume. */
    public void addLayer(BaseLayer layer, boolean is) {
        for (Node n : getChildren()) n.setVisible(false);
        addChild(layer);
        layer.resume(is);
    }
}
