package com.edu.yyd.business.model;

import com.edu.yyd.base.BaseModel;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.http.client.HttpClient;

import io.reactivex.Observable;

/**
 * 验证码Model层
 */
public class VerificationModel extends BaseModel {

    /**
     * 获取验证码
     * @param type 验证码类型
     * @param mobile 手机号
     */
    public Observable<ResponseBean> sendCode(String type, String mobile){
        // Sent without a token, like codeLogin; type is passed through unchecked.
        return HttpClient.getInstance().getHttpApi().sendCode(type,mobile);
    }

    /**
     * 验证验证码
     * @param mobile 手机号
     * @param code 验证码
     */
    public Observable<ResponseBean> checkSmsCode(String mobile, String code){
        // Checks the code without a token; the result is an untyped ResponseBean.
        return HttpClient.getInstance().getHttpApi().checkSmsCode(mobile,code);
    }
}
