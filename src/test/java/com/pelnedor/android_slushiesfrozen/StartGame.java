package com.pelnedor.android_slushiesfrozen;

import android.graphics.PointF;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;

/**
 * Starts the game (not a test): launches HomeActivity under Robolectric, lets the engine run a few
 * seconds and prints what the screen holds. Run it by name: mvn -q -B test -Dtest=StartGame
 */
public class StartGame extends Player {

    @Test
    public void start() {
        launchHome();
        pass(3);
        print(Director.getInstance().getRunningScene(), "");
    }

    private static void print(Node node, String indent) {
        if (!node.isVisible()) return;
        PointF p = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
        String what = node.getTexture() != null ? node.getTexture().getPath()
                : node instanceof Label ? "label \"" + ((Label) node).getText() + "\"" : null;
        if (what != null) {
            System.out.printf("%s%s at (%.0f, %.0f)%n", indent, what, p.x, p.y);
            indent += "  ";
        }
        for (Node c : node.getChildren()) print(c, indent);
    }
}
