// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebViewClient (not served by any registry):
// once a page has loaded it injects the page side of the bridge, window.WebViewJavascriptBridge with
// callHandler(name, data, callback), send(data, callback), registerHandler(name, handler) and init(handler),
// and fires the document event "WebViewJavascriptBridgeReady".
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * Messages from Java go to a page handler as soon as they arrive and are dropped when no
     * handler is set yet; JsBridge's own script holds them in a queue until the page calls init.
     */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},hs={},n=0;"
            + "function s(d){return d==null?'':typeof d=='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){hs['']=h;},"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(n++);cbs[id]=cb;}"
            + BridgeWebView.JS_NAME + ".receive(name||'',s(data),id);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},"
            + "_reply:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);},"
            + "_call:function(name,data,id){var h=hs[name]||hs[''];if(h)h(data,function(r){"
            + BridgeWebView.JS_NAME + ".respond(id,s(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluateJavascript(BRIDGE_JS, null);
    }
}
