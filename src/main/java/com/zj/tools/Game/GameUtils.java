/*
 * Looks up a string resource by its generated id, so any Context of this app works.
 */
package com.zj.tools.Game;

import android.content.Context;

import com.zj.R;

public class GameUtils {

    /**
     * The game's abbreviated name, from the app's string resources.
     */
    public static String getAppAbbName(Context context) {
        return context.getString(R.string.app_abb_name);
    }
}
