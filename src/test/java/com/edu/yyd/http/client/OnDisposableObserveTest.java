package com.edu.yyd.http.client;

import com.edu.yyd.bean.ResponseBean;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

public class OnDisposableObserveTest {
    private final List<String> calls = new ArrayList<>();

    private void answer(Observable<ResponseBean> answer) {
        answer.subscribe(new OnDisposableObserve<ResponseBean>() {
            @Override
            public void success(ResponseBean response) {
                calls.add("success " + response.getMessage());
            }

            @Override
            public void fail(String message) {
                calls.add("fail " + message);
            }

            @Override
            public void fail(int errCode, String msg) {
                calls.add("fail " + errCode + " " + msg);
            }
        });
    }

    @Test
    public void successRefusalAndTransportErrorsReachTheirCallbacks() {
        Gson gson = new Gson();
        answer(Observable.just(gson.fromJson("{'success':true,'code':200,'message':'操作成功'}", ResponseBean.class)));
        answer(Observable.just(gson.fromJson("{'success':false,'code':4002,'message':'Token失效'}", ResponseBean.class)));
        answer(Observable.error(new IOException()));
        answer(Observable.error(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        String network = "fail 网络异常，请检查您的网络状态";
        assertEquals(Arrays.asList("success 操作成功", "fail Token失效", "fail 4002 Token失效", network, network), calls);
    }
}
