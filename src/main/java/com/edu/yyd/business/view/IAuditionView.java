/*
 * Callback contract through which an implementing screen receives one typed page of audition
 * items.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.AuditionBean;
import com.edu.yyd.bean.ResponsePageBean;

public interface IAuditionView extends BaseView {
    void showAuditionListView(ResponsePageBean<AuditionBean> auditionBeanresponsePageBean);

}
