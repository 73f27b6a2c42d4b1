// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeHandler (not served by any registry):
// a Java handler that the page calls by name; it answers through the function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
