/*
 * Contract through which an implementing screen is handed the list of banners to display.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.BannerBean;

import java.util.List;

public interface IBannerView extends BaseView {
    void showBanner(List<BannerBean> bannerBean);

}
