/*
 * Bridges a web-driven game to the EgSDK union SDK through static methods. init stores the
 * activity context and game listener, and initSDK then registers the activity and the logout
 * listener with EgSDK. After that, the login, role, pay and exit calls read JSON from the caller
 * and pass it to EgSDK, and results come back through the listener fields. Those listeners turn
 * SDK bundles into JSON and hand them to the shared GameListener. One RoleInfo instance is reused
 * by the role methods and by exit, so init must run before any of them, and the lifecycle methods
 * forward to the matching EgSDK hooks.
 */
package com.zj.jyw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.easygame.union.api.EgSDK;
import com.easygame.union.api.OnExitListener;
import com.easygame.union.api.OnLoginListener;
import com.easygame.union.api.OnLogoutListener;
import com.easygame.union.api.OnPayListener;
import com.easygame.union.api.PayInfo;
import com.easygame.union.api.RoleInfo;
import com.zj.tools.Game.GameListener;
import com.zj.tools.Game.GameSDKBase;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSDKUtils extends GameSDKBase {

    protected static String TAG = "GameSDKUtils";
    /**
     * Single role record, created in initSDK and overwritten in place by enterGame, roleCreate and
     * roleUpdate; exit hands whatever values it last received to the SDK.
     */
    private static RoleInfo roleInfo;

    private static OnLoginListener mOnLoginListener = new OnLoginListener() {

        @Override
        public void onLoginSuccess(Bundle bundle) {
            //登录成功,返回uid/token信息
            try {
                // Repackages the bundle's user id and token under the keys userId and token,
                // tagged with gameType jyw, for the game listener.
                JSONObject pToken = new JSONObject();
                pToken.put("userId", bundle.getString("key_user_id"));
                pToken.put("token", bundle.getString("key_token"));
                pToken.put("gameType", "jyw");
                mGameListener.onReceiveLogin(true, pToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoginFailed(String msg) {
        }
    };


    private static OnPayListener mOnPayListener = new OnPayListener() {


        @Override
        public void onPaySuccess(Bundle bundle) {
            // The order id is the only bundle value forwarded; the cancel and failure callbacks
            // below are empty, so the game listener hears only about successful payments.
            String orderId = bundle.getString("key_order_id");

            try {
                JSONObject pKeyObject = new JSONObject();
                pKeyObject.put("orderid", orderId);
                mGameListener.onReceivePay(true, pKeyObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPayCancel() {

        }

        @Override
        public void onPayFailed(String msg) {

        }

    };

    private static OnLogoutListener mOnLogoutListener = new OnLogoutListener() {

        @Override
        public void onLogout(Bundle bundle) {
            // A logout from the SDK immediately opens the login flow again; login never reads its
            // argument, so an empty object is enough.
            login(new JSONObject());
        }
    };

    /**
     * Must run before every other method here, since they cast the stored context to Activity;
     * passing a non-Activity context makes the cast in initSDK throw ClassCastException.
     */
    public static void init(Context context, GameListener gameListener) {
        mContext = context;
        mGameListener = gameListener;
        initSDK();
    }

    public static void initSDK() {
        roleInfo = new RoleInfo();
        EgSDK.onActivityCreate((Activity) mContext);
        EgSDK.setOnLogoutListener(mOnLogoutListener);
    }

    public static void login(JSONObject data) {
        // The login result arrives later through mOnLoginListener, not as a return value.
        EgSDK.invokeLogin((Activity) mContext, mOnLoginListener);
    }

    public static void logout(JSONObject data) {
        EgSDK.invokeLogout((Activity) mContext);
    }


    public static void enterGame(JSONObject data) {
        try {
            // If any of the five keys is missing, getString throws part way, leaving the earlier
            // fields already overwritten and onEnterGame not called.
            roleInfo.setRoleId(data.getString("roleid"));
            roleInfo.setRoleName(data.getString("rolename"));
            roleInfo.setRoleLevel(data.getString("rolelevel"));
            roleInfo.setServerId(data.getString("serverid"));
            roleInfo.setServerName(data.getString("servername"));

            EgSDK.onEnterGame(roleInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void roleCreate(JSONObject data) {
        try {
            roleInfo.setRoleId(data.getString("roleid"));
            roleInfo.setRoleName(data.getString("rolename"));
            roleInfo.setRoleLevel(data.getString("rolelevel"));
            roleInfo.setServerId(data.getString("serverid"));
            roleInfo.setServerName(data.getString("servername"));

            // Creation and update send identical data through the same onRoleInfoChange call; only
            // the page's message type tells them apart.
            EgSDK.onRoleInfoChange(roleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void roleUpdate(JSONObject data) {
        try {
            roleInfo.setRoleId(data.getString("roleid"));
            roleInfo.setRoleName(data.getString("rolename"));
            roleInfo.setRoleLevel(data.getString("rolelevel"));
            roleInfo.setServerId(data.getString("serverid"));
            roleInfo.setServerName(data.getString("servername"));

            EgSDK.onRoleInfoChange(roleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void toPay(JSONObject data) {
        try {
            PayInfo payInfo = new PayInfo();

            // The role level for payment comes from the key level, not rolelevel as in the role
            // methods.
            String money = data.getString("money");

            // An empty money string becomes 0, and the int cast truncates, so "6.9" gives a price
            // of 6.
            payInfo.setPrice((int) Double.parseDouble(money.equals("")?"0":money));// 钱数
            payInfo.setPriceUnit(0);// 价格单位
            payInfo.setOrderId(data.getString("orderid"));// 订单号
            payInfo.setServerId(data.getString("serverid"));// 服务器Id
            payInfo.setServerName(data.getString("servername"));// 服务器名称
            payInfo.setRoleId(data.getString("roleid"));// 角色id
            payInfo.setRoleName(data.getString("rolename"));// 角色名称
            payInfo.setRoleLevel(data.getString("level"));// 角色等级
            payInfo.setExt1(data.getString("ext1"));
            payInfo.setExt2(data.getString("ext2"));
            EgSDK.invokePay((Activity) mContext, payInfo, mOnPayListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static void exit(JSONObject obj) {

        // Only the SDK's exit callback ends the app, by killing the current process; the JSON
        // argument is never read.
        EgSDK.invokeExit((Activity) mContext, roleInfo, new OnExitListener() {
            @Override
            public void onSdkExit() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

    }

    public static void exitGame(){
        // exit does not read its argument, so null is passed.
        exit(null);
    }

    public static void attachBaseContext(Context base) {

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        EgSDK.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        EgSDK.onActivityBackPressed(getActivity());
    }

    public static void onConfigurationChanged(Configuration newConfig) {

    }

    public static void onDestroy() {
        EgSDK.onActivityDestroy(getActivity());
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event, boolean superResult) {
        // The back key is consumed and routed to the SDK exit flow; every other key keeps the
        // result the activity's superclass computed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        }
        return superResult;
    }

    public static void onNewIntent(Intent intent) {
        EgSDK.onActivityNewIntent(getActivity(), intent);
    }

    public static void onPause() {
        EgSDK.onActivityPause(getActivity());
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public static void onRestart() {
        EgSDK.onActivityRestart(getActivity());
    }

    public static void onResume() {
        EgSDK.onActivityResume(getActivity());
    }

    public static void onStart() {
        EgSDK.onActivityStart(getActivity());
    }

    public static void onStop() {
        EgSDK.onActivityStop(getActivity());
    }

    public static void onTerminate() {

    }
}
