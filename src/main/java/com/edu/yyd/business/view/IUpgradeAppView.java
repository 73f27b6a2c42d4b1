/*
 * Two outcomes of an app version check: one with no data, the other carrying an UpgradeAppBean.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.UpgradeAppBean;

public interface IUpgradeAppView extends  BaseView {
    void  oldVersionApp();
    void newVersionApp(UpgradeAppBean upgradeAppBean);

}
