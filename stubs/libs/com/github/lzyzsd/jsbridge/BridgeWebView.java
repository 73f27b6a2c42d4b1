// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebView (not served by any registry).
// The page script (see BridgeWebViewClient) calls receive/respond on the Java object named JS_NAME; Java reaches
// the page with evaluateJavascript. A page message goes to the handler it names, or to the default handler when
// it names none (a plain send); an unknown name is dropped.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String JS_NAME = "AndroidBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /**
     * Stays null until setDefaultHandler is called, so a plain send from the page is dropped
     * unanswered; JsBridge's BridgeWebView starts with a DefaultHandler that answers every such
     * message.
     */
    private BridgeHandler defaultHandler;
    private int callbackCount;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler handlerName with data; its answer comes back to function. */
    public void callHandler(String handlerName, String data, CallBackFunction function) {
        String id = "java_" + (callbackCount++);
        callbacks.put(id, function);
        // Sent at once, so a call made before the page has finished loading finds no
        // WebViewJavascriptBridge and its callback never fires; JsBridge's BridgeWebView keeps
        // such calls in a startup queue and sends them once the page has loaded.
        evaluateJavascript("WebViewJavascriptBridge._call(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ");", null);
    }

    /** From the page: a message for the Java handler handlerName ("" for the default one); callbackId "" wants no answer. */
    @JavascriptInterface
    public void receive(final String handlerName, final String data, final String callbackId) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlerName == null || handlerName.isEmpty() ? defaultHandler : handlers.get(handlerName);
                if (handler != null) {
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                evaluateJavascript("WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + ","
                                        + JSONObject.quote(answer == null ? "" : answer) + ");", null);
                            }
                        }
                    });
                }
            }
        });
    }

    /** From the page: the answer of a page handler that callHandler called. */
    @JavascriptInterface
    public void respond(final String callbackId, final String data) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                CallBackFunction function = callbacks.remove(callbackId);
                if (function != null) {
                    function.onCallBack(data);
                }
            }
        });
    }

    // The page's calls arrive on a browser thread; handlers and evaluateJavascript need the main thread.
    private void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
