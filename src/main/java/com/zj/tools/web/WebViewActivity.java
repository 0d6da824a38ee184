/*
 * Relays messages both ways between a loaded page and a subclass. The page calls the bridge's
 * jsToApp with a type name and JSON text. That call is moved to the UI thread, parsed and passed
 * to the abstract jsToApp. The subclass answers through appToJs, which builds a call to the page's
 * global function and evaluates it in the same WebView.
 */
package com.zj.tools.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zj.tools.Game.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the web game in a WebView. The page sends its requests through the "android" interface
 * and gets the answers through its appToJs function.
 */
public abstract class WebViewActivity extends Activity {

    /**
     * The constant's name is written into the script in quotes, so for LOGIN the page receives
     * 'LOGIN'. Renaming a constant changes what the page sees.
     */
    public enum CALLTYPE {INIT, LOGIN, EXIT, PAY, ROLEUPGRADE, CREATEROLE}

    /**
     * The page's type string must exactly match one of these names, because valueOf does an exact,
     * case-sensitive lookup.
     */
    public enum RECEIVETYPE {INIT, ROLEUPGRADE, CREATEROLE, ENTERGAME, LOGIN, LOGOUT, PAY, EXIT, INDULGE}

    protected String url;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDate must set url, because it runs before loadUrl further down in this same method.
        initDate();
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The page's script reaches the bridge through a global object of this name.
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        setContentView(mWebView);
        mWebView.loadUrl(url);
    }

    protected abstract void initDate();

    protected abstract void jsToApp(RECEIVETYPE type, JSONObject data);

    public abstract void exit();

    protected void appToJs(CALLTYPE type, boolean isSuccess, String data) {
        // data is inserted unquoted as a script expression, so it must be JSON text. For example,
        // PAY, true and {"orderid":"o1"} give appToJs('PAY',true,{"orderid":"o1"}).
        mWebView.evaluateJavascript("appToJs('" + type + "'," + isSuccess + "," + data + ")", null);
    }

    /**
     * The page calls this on a thread of the WebView's own, so the request is handed on to the UI
     * thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void jsToApp(final String type, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // data must be a JSON object's text. If it cannot be parsed, the error is
                        // logged and the request is dropped, with nothing sent back to the page.
                        WebViewActivity.this.jsToApp(RECEIVETYPE.valueOf(type), new JSONObject(data));
                    } catch (JSONException e) {
                        LogUtils.e("jsToApp: " + e);
                    }
                }
            });
        }
    }
}
