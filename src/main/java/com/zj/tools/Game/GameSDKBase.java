/*
 * Static state shared by every subclass, one context and one listener for the whole process.
 * getActivity only casts, so the context must hold an Activity; it returns null while unset.
 */
package com.zj.tools.Game;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the context and listener that the SDK bridge's init stores and every SDK call reads.
 */
public class GameSDKBase {

    protected static Context mContext;
    protected static GameListener mGameListener;

    protected static Activity getActivity() {
        return (Activity) mContext;
    }
}
