package com.pelnedor.android_slushiesfrozen;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.HashMap;

/**
 * The application, with the state the screens share: the sound volume, the icons loaded on the
 * home screen, and the choices of the round being made.
 */
public class Application extends android.app.Application {

    /** 1.0 with sound, 0.0 without; stored in the "voice" preferences. */
    public static float voice = 1.0f;

    /** The decoration icons of each category, filled while the home screen loads. */
    public static HashMap<String, Texture2D[]> type_icons;

    public static int SLUSHCUP, which, SUNDAECUP, MILKSHAKESFLAVOR;

    /** The chosen flavour, one of strawberry, blueberry and lemon. */
    public static String SLUSHCOLOR;

    public static Sprite eatSpriteContainer;

    /** While true, no interstitial ad is opened. */
    public static boolean IS_SHOW_ADS = false;
}
