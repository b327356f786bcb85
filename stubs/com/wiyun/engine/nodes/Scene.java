/* Stand-in for the engine's scene: the root of what the Director shows. */
package com.wiyun.engine.nodes;

public class Scene extends Layer {
    public static Scene make() {
        return new Scene();
    }
}
