/*
 * Drives MainActivity under Robolectric and checks each page request against two things: what
 * reaches the SDK, and what goes back to the page. Requests enter through the WebView's registered
 * "android" bridge. SDK effects are read from log lines tagged EgSDK, and answers from the last
 * script the WebView evaluated. Most assertions compare against the toString text of RoleInfo or
 * PayInfo, so changing their formatting breaks these tests.
 */
package com.zj.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.easygame.union.api.EgSDK;
import com.zj.tools.web.WebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * org.json's parser accepts unquoted keys and single-quoted values. ROLE_LOG is the RoleInfo
     * text these five values should produce.
     */
    private static final String ROLE = "{roleid:'r1',rolename:'Ann',rolelevel:'7',serverid:'s1',servername:'One'}";
    private static final String ROLE_LOG = "roleId=r1 roleName=Ann roleLevel=7 serverId=s1 serverName=One";
    /**
     * PAY carries both level '9' and rolelevel '7'. The pay test expects roleLevel=9, so level is
     * the key that fills the role level in a payment.
     */
    private static final String PAY = "{money:'6.99',orderid:'o1',serverid:'s1',servername:'One',"
            + "roleid:'r1',rolename:'Ann',level:'9',rolelevel:'7',ext1:'a',ext2:'b'}";

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private WebView mPage;
    private ShadowWebView mWebView;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the page is already loaded and the SDK already
        // created when each test starts.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        mPage = (WebView) content.getChildAt(0);
        mWebView = shadowOf(mPage);
    }

    /**
     * Calls the bridge as the page would. Activity.runOnUiThread runs its task at once when
     * already on the main thread, as the test is, so every effect is visible by the time send
     * returns.
     */
    private void send(String type, String data) {
        ((WebViewActivity.JsBridge) mWebView.getJavascriptInterface("android")).jsToApp(type, data);
    }

    /**
     * Joins every EgSDK-tagged message, one per line, so a test can search the whole history with
     * contains.
     */
    private String sdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EgSDK")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /**
     * Drops everything before the first brace and the closing parenthesis. For
     * appToJs('LOGIN',true,{"a":1}) it parses {"a":1}.
     */
    private JSONObject loginAnswer() throws Exception {
        String js = mWebView.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("appToJs('LOGIN',true,{"));
        return new JSONObject(js.substring(js.indexOf('{'), js.length() - 1));
    }

    /**
     * The SDK answers a payment as paid only while this private static flag is true, so reflection
     * is the only way to reach the success path.
     */
    private void setPaid(boolean paid) throws Exception {
        Field field = EgSDK.class.getDeclaredField("sPaid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    @Test
    public void startLoadsGamePageAndCreatesSdk() {
        assertEquals("https://sdk.game-portal.example/jianyiwan/init/game/jyw", mWebView.getLastLoadedUrl());
        assertTrue(mPage.getSettings().getJavaScriptEnabled());
        // The activity's toString appears in the log line, which ties the SDK's create call to
        // this very instance.
        assertTrue(sdkLog().contains("onActivityCreate " + mActivity));
    }

    @Test
    public void loginAnswersPageWithSdkUser() throws Exception {
        send("LOGIN", "{}");
        JSONObject answer = loginAnswer();
        assertEquals("jyw", answer.getString("gameType"));
        assertTrue(sdkLog().contains(answer.getString("userId")));
        assertTrue(sdkLog().contains(answer.getString("token")));
    }

    @Test
    public void sdkLogoutLeadsToNewLogin() throws Exception {
        send("LOGIN", "{}");
        String firstUser = loginAnswer().getString("userId");
        // Each SDK login hands out fresh random ids. A userId that differs from the first
        // therefore shows that logging out produced a second login answer to the page.
        GameSDKUtils.logout(new JSONObject());
        assertNotEquals(firstUser, loginAnswer().getString("userId"));
    }

    @Test
    public void enterGameHandsRoleToSdk() {
        send("ENTERGAME", ROLE);
        assertTrue(sdkLog().contains("onEnterGame " + ROLE_LOG));
    }

    @Test
    public void enterGameWithKeyMissingMakesNoSdkCall() {
        // Only servername is left out here. Its absence alone must keep the SDK from being told
        // that the game was entered.
        send("ENTERGAME", "{roleid:'r1',rolename:'Ann',rolelevel:'7',serverid:'s1'}");
        assertFalse(sdkLog().contains("onEnterGame"));
    }

    @Test
    public void createRoleHandsRoleToSdk() {
        send("CREATEROLE", ROLE);
        assertTrue(sdkLog().contains("onRoleInfoChange " + ROLE_LOG));
    }

    @Test
    public void roleUpgradeHandsRoleToSdk() {
        send("ROLEUPGRADE", ROLE);
        assertTrue(sdkLog().contains("onRoleInfoChange " + ROLE_LOG));
    }

    @Test
    public void unpaidPayHandsPayInfoToSdkAndTellsPageNothing() {
        send("PAY", PAY);
        // Money '6.99' is expected to arrive as price=6 with priceUnit=0, so the fraction is
        // dropped. ext1 and ext2 pass through unchanged.
        assertTrue(sdkLog().contains("invokePay price=6 priceUnit=0 orderId=o1 roleId=r1 roleName=Ann "
                + "roleLevel=9 serverId=s1 serverName=One ext1=a ext2=b"));
        // A refused payment leaves no evaluated script, so the page gets no failure answer.
        assertNull(mWebView.getLastEvaluatedJavascript());
    }

    @Test
    public void payWithEmptyMoneyCostsNothing() {
        send("PAY", PAY.replace("6.99", ""));
        assertTrue(sdkLog().contains("invokePay price=0 "));
    }

    @Test
    public void paidPayTellsPageTheOrder() throws Exception {
        // The flag is reset in finally, so a failure inside send cannot leave later payments
        // answered as paid.
        setPaid(true);
        try {
            send("PAY", PAY);
        } finally {
            setPaid(false);
        }
        assertEquals("appToJs('PAY',true,{\"orderid\":\"o1\"})", mWebView.getLastEvaluatedJavascript());
    }

    @Test
    public void exitRequestKillsProcessOnceSdkConfirms() {
        // Entering the game first gives the exit call a role to carry, which the expected log text
        // includes.
        send("ENTERGAME", ROLE);
        send("EXIT", "{}");
        assertTrue(sdkLog().contains("invokeExit " + ROLE_LOG));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backKeyStartsExitAndIsConsumedOtherKeysAreNot() {
        assertFalse(mActivity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesSdk() {
        mController.pause().stop().restart().start().resume();
        // Each call below feeds one hook. "Result 5 3" in the expected list is request code 5 and
        // result code 3 from the receiveResult call.
        mController.newIntent(new Intent("next"));
        mActivity.startActivityForResult(new Intent("ask"), 5);
        shadowOf(mActivity).receiveResult(new Intent("ask"), 3, new Intent("answer"));
        mActivity.onBackPressed();
        mController.pause().stop().destroy();
        String log = sdkLog();
        for (String hook : new String[]{"Pause", "Stop", "Restart", "Start", "Resume", "NewIntent", "Result 5 3",
                "BackPressed", "Destroy"}) {
            assertTrue(hook, log.contains("onActivity" + hook));
        }
    }

    @Test
    public void requestsWithNoActionDoNothing() {
        // The log is compared with a snapshot rather than with empty text, because setUp already
        // produced create and lifecycle lines.
        String before = sdkLog();
        send("INIT", "{}");
        send("LOGOUT", "{}");
        send("INDULGE", "{}");
        assertEquals(before, sdkLog());
        assertNull(mWebView.getLastEvaluatedJavascript());
    }
}
