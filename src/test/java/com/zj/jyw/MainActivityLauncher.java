/*
 * The content view's first child is the WebView, since onCreate passes it to setContentView. Log
 * output is redirected before the activity is built, so the SDK's creation-time lines are printed
 * too.
 */
package com.zj.jyw;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start on its host here: Robolectric creates MainActivity as Android would, and the
 * app's log and the page that the WebView loaded are printed. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLauncher {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("WebView loaded: " + shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
