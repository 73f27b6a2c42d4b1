/*
 * Reports whether a token check passed, giving a numeric code and a message on failure.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;

public interface ITokenView extends BaseView{
    void checkTokenSuccess();
    void checkTokenFail(int code,String  msg);

}
