/*
 * Upload result callbacks, where success yields a URL string and failure a message, plus control
 * of a loading indicator.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;

public interface IUploadView extends BaseView {
    void uploadSuccess(String url);
    void uploadFail(String  msg);
    void hideUploadLoading();
    void showUploadLoading();
}
