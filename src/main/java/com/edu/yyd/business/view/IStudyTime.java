/*
 * Marker type that declares no callbacks of its own beyond those of BaseView.
 */
package com.edu.yyd.business.view;

import com.edu.yyd.base.BaseView;

public interface  IStudyTime  extends BaseView{
}
