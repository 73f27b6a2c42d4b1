package com.edu.yyd.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * 类描述：  View基类
 */

public interface BaseView {
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
