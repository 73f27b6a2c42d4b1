/*
 * Fetches the banner list and shows it. The model's request runs on the io scheduler, and the
 * result comes back on the Android main thread and goes to showBanner. A failure that remains
 * after one retry is only logged.
 */
package com.edu.yyd.business.presenter;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.base.BasePresenter;
import com.edu.yyd.bean.BannerBean;
import com.edu.yyd.bean.ResponseBean;
import com.edu.yyd.business.model.BannerModel;
import com.edu.yyd.business.view.IBannerView;
import com.edu.yyd.http.client.OnDisposableObserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BannerPresenter extends BasePresenter<BannerModel, IBannerView> {

    public void queryBannerList() {
        // retry(1) resubscribes once on error, so the request may be sent twice before fail is
        // reached.
        getModel().queryBannerList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(1)
                .as(getView().bindAutoDispose())
                .subscribe(new OnDisposableObserve<ResponseBean<List<BannerBean>>>() {
                    @Override
                    public void success(ResponseBean<List<BannerBean>> bean) {
                        getView().showBanner(bean.getResult());
                    }

                    @Override
                    public void fail(String msg) {
                        // Logging is the only failure handling here; the view is not told that the
                        // request failed.
                        LogUtils.e(msg);
                    }
                });
    }
}
