/*
 * Callbacks for information content: an untyped page of items, the list of item types, and a short
 * list of items with its own failure callback carrying a message.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;
import com.edu.yyd.bean.InformationBean;
import com.edu.yyd.bean.InformationTypeBean;
import com.edu.yyd.bean.ResponsePageBean;

import java.util.List;

public interface IInformationView  extends BaseView {
    /**
     * The page parameter has no type argument, so implementers read its records without a declared
     * element type.
     */
    void showInformation(ResponsePageBean page);

    void showInformationType(List<InformationTypeBean> informationTypeList);

    void showFiveInformation(List<InformationBean> informationList);

    void showFiveInformationFail(String message);

}
