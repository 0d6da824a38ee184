/*
 * Hosts the game in a WebView and connects its JavaScript bridge to GameSDKUtils. initDate sets
 * the page address and registers a listener that relays SDK results back to the page. jsToApp
 * turns page requests into SDK calls by message type, and each lifecycle override calls the
 * superclass first and then the matching GameSDKUtils hook.
 */
package com.zj.jyw;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.zj.tools.Game.GameListener;
import com.zj.tools.Game.GameUtils;
import com.zj.tools.Game.LogUtils;
import com.zj.tools.web.WebViewActivity;

import org.json.JSONObject;

public class MainActivity extends WebViewActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        GameSDKUtils.attachBaseContext(this);
    }

    @Override
    protected void initDate() {
        // The address ends with the app's abbreviated name from GameUtils; GameSDKUtils.init then
        // receives this activity, which its casts to Activity require.
        url = "https://sdk.game-portal.example/jianyiwan/init/game/" + GameUtils.getAppAbbName(MainActivity.this);
        // Each callback maps an SDK result to a CALLTYPE and sends the JSON to the page as a
        // string; logout results are not forwarded.
        GameSDKUtils.init(MainActivity.this, new GameListener() {
            @Override
            public void onReceiveLogin(boolean isSuccess, JSONObject data) {
                LogUtils.e("来到了这里" + data.toString());
                appToJsFun(CALLTYPE.LOGIN, isSuccess, data.toString());
            }

            @Override
            public void onReceiveExit(boolean isSuccess, JSONObject data) {
                appToJsFun(CALLTYPE.EXIT, isSuccess, data.toString());
            }

            @Override
            public void onReceivePay(boolean isSuccess, JSONObject data) {
                appToJsFun(CALLTYPE.PAY, isSuccess, data.toString());
            }

            @Override
            public void onReceiveRoleCreate(boolean isSuccess, JSONObject data) {
                appToJsFun(CALLTYPE.CREATEROLE, isSuccess, data.toString());
            }

            @Override
            public void onReceiveRoleUpdate(boolean isSuccess, JSONObject data) {
                appToJsFun(CALLTYPE.ROLEUPGRADE, isSuccess, data.toString());
            }

            @Override
            public void onReceiveLogout(boolean isSuccess, JSONObject data) {

            }

            @Override
            public void onReceiverInit(boolean isSuccess, JSONObject data) {
                appToJsFun(CALLTYPE.INIT, isSuccess, data.toString());
            }
        });
    }

    /**
     * Posts to the UI thread so appToJs runs there whichever thread delivered the SDK callback;
     * the parameters are final so the anonymous Runnable can capture them.
     */
    private void appToJsFun(final CALLTYPE calltype, final boolean isSuccess, final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appToJs(calltype, isSuccess, data);
            }
        });
    }

    @Override
    protected void jsToApp(RECEIVETYPE type, JSONObject data) {
        LogUtils.e("jsToApp:" + data.toString() + "\n type: " + type);
        // INIT, LOGOUT and INDULGE messages are accepted but start no SDK call; the others pass
        // the page's JSON straight through, so its key names must match those GameSDKUtils reads.
        switch (type) {
            case INIT:

                break;
            case ROLEUPGRADE:
                GameSDKUtils.roleUpdate(data);
                break;
            case CREATEROLE:
                GameSDKUtils.roleCreate(data);
                break;
            case ENTERGAME:
                GameSDKUtils.enterGame(data);
                break;
            case LOGIN:
                GameSDKUtils.login(data);
                break;

            case LOGOUT:

                break;

            case PAY:
                GameSDKUtils.toPay(data);
                break;

            case EXIT:
                GameSDKUtils.exit(data);
                break;

            case INDULGE:

                break;
        }
    }

    @Override
    public void exit() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDKUtils.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so a back press reaches only the SDK hook.
        GameSDKUtils.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameSDKUtils.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDKUtils.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is always evaluated first; for the back key its result is discarded and
        // the SDK exit flow starts instead.
        return GameSDKUtils.onKeyDown(keyCode, event, super.onKeyDown(keyCode, event));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSDKUtils.onNewIntent(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDKUtils.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to GameSDKUtils, whose handler is empty, and the superclass
        // is not called.
        GameSDKUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDKUtils.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDKUtils.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDKUtils.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDKUtils.onStop();
    }

}
