/*
 * Every callback has the same shape: a success flag and a JSONObject payload. A result is
 * therefore passed on as those two values, one callback for each kind of SDK answer.
 */
package com.zj.tools.Game;

import org.json.JSONObject;

/**
 * Receives the SDK's answers, which the activity passes on to the page.
 */
public interface GameListener {

    void onReceiveLogin(boolean isSuccess, JSONObject data);

    void onReceiveExit(boolean isSuccess, JSONObject data);

    void onReceivePay(boolean isSuccess, JSONObject data);

    void onReceiveRoleCreate(boolean isSuccess, JSONObject data);

    void onReceiveRoleUpdate(boolean isSuccess, JSONObject data);

    void onReceiveLogout(boolean isSuccess, JSONObject data);

    void onReceiverInit(boolean isSuccess, JSONObject data);
}
