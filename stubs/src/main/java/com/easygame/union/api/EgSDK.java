// Stand-in for the game SDK (a sign-in and billing service), written for this project so that its code runs.
// It signs in at once, always answers payments as unpaid (only test code may set sPaid), and
// confirms exit at once; every call is logged under the tag "EgSDK".
package com.easygame.union.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

/**
 * Each login call puts two new random UUIDs in the bundle under "key_user_id" and "key_token", so
 * no two sign-ins share an id; logout reaches only the listener last passed to setOnLogoutListener
 * and does nothing if none was set; a successful payment's bundle carries only the order id set on
 * the PayInfo.
 */
public class EgSDK {

    private static final String TAG = "EgSDK";
    private static boolean sPaid;
    private static OnLogoutListener sOnLogoutListener;

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void onActivityCreate(Activity activity) {
        log("onActivityCreate " + activity);
    }

    public static void setOnLogoutListener(OnLogoutListener listener) {
        sOnLogoutListener = listener;
    }

    public static void invokeLogin(Activity activity, OnLoginListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", UUID.randomUUID().toString());
        bundle.putString("key_token", UUID.randomUUID().toString());
        log("invokeLogin " + bundle);
        listener.onLoginSuccess(bundle);
    }

    public static void invokeLogout(Activity activity) {
        log("invokeLogout");
        if (sOnLogoutListener != null) {
            sOnLogoutListener.onLogout(new Bundle());
        }
    }

    public static void onEnterGame(RoleInfo roleInfo) {
        log("onEnterGame " + roleInfo);
    }

    public static void onRoleInfoChange(RoleInfo roleInfo) {
        log("onRoleInfoChange " + roleInfo);
    }

    public static void invokePay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        log("invokePay " + payInfo);
        if (!sPaid) {
            listener.onPayFailed("unpaid");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", payInfo.mOrderId);
        listener.onPaySuccess(bundle);
    }

    public static void invokeExit(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        log("invokeExit " + roleInfo);
        listener.onSdkExit();
    }

    public static void onActivityStart(Activity activity) {
        log("onActivityStart " + activity);
    }

    public static void onActivityResume(Activity activity) {
        log("onActivityResume " + activity);
    }

    public static void onActivityPause(Activity activity) {
        log("onActivityPause " + activity);
    }

    public static void onActivityStop(Activity activity) {
        log("onActivityStop " + activity);
    }

    public static void onActivityRestart(Activity activity) {
        log("onActivityRestart " + activity);
    }

    public static void onActivityDestroy(Activity activity) {
        log("onActivityDestroy " + activity);
    }

    public static void onActivityNewIntent(Activity activity, Intent intent) {
        log("onActivityNewIntent " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onActivityBackPressed(Activity activity) {
        log("onActivityBackPressed " + activity);
    }
}
