/* Plain stand-in for the maker's promotion page of more games: an empty activity. */
package com.make.framework.app.base;

import android.app.Activity;

public class MoreGamesActivity extends Activity {
}
