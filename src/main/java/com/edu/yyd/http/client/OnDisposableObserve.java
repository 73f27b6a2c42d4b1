/*
 * Bridges a Retrofit Observable of ResponseBean to two callbacks: onNext hands successful beans to
 * success and others to fail, while onError turns any transport failure into one fixed network
 * message for fail(String).
 */
package com.edu.yyd.http.client;

import com.edu.yyd.bean.ResponseBean;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 自定义Observe 不进行复杂的状态码判断
 */
public abstract class OnDisposableObserve<T extends ResponseBean> extends DisposableObserver<T> {
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {

    }

    /**
     * Every branch, whatever the exception type or HTTP status, passes the same message, so
     * subclasses cannot tell causes apart; the Throwable itself is not forwarded.
     */
    @Override
    public void onError(Throwable e) {
        try{
            if (e instanceof SocketTimeoutException) {
                fail("网络异常，请检查您的网络状态");
                return;
            } else if (e instanceof ConnectException) {
                fail("网络异常，请检查您的网络状态");
                return;
            } else if (e instanceof SSLHandshakeException) {
                fail("网络异常，请检查您的网络状态");
                return;
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                if(code==HttpURLConnection.HTTP_GATEWAY_TIMEOUT){
                    fail("网络异常，请检查您的网络状态");
                }else if(code==HttpURLConnection.HTTP_NOT_FOUND){
                    fail("网络异常，请检查您的网络状态");
                }else{
                    fail("网络异常，请检查您的网络状态");
                }
                return;
            }else if(e instanceof UnknownHostException){
                fail("网络异常，请检查您的网络状态");
                return;
            }

            fail("网络异常，请检查您的网络状态");
        }catch(Exception eti){
            eti.printStackTrace();
        }

    }

    @Override
    public void onNext(T response) {
        try {
            if (response.isSuccess()) {
                success(response);
            } else {
                // A failed bean triggers both overloads in turn, first the message alone and then
                // code with message, so a subclass overriding both receives two calls.
                fail(response.getMessage());
                fail(response.getCode(),response.getMessage());
            }
        }catch (Exception exception){
            // An exception thrown from success or fail is caught here and its text reported
            // through fail(String).
            exception.printStackTrace();
            fail(exception.toString());
        }
    }

    public abstract void success(T response);

    public abstract void fail(String message);

    /**
     * Empty by default, so subclasses override it only when they need the server code.
     */
    public void fail(int errCode, String Msg ){}

}
