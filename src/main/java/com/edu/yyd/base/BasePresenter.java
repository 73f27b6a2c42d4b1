/*
 * Holds a weakly referenced view and a model that attachView creates by reflection from the
 * subclass's first generic type argument. getView returns null after detachView or once the view
 * has been collected, so callers need to check the result.
 */
package com.edu.yyd.base;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类描述： Presenter基类
 */

public class BasePresenter<M extends BaseModel, V extends BaseView> {

    private WeakReference<V> mView;
    private M mModel;

    /**
     * 关联View.
     *
     * @param view
     */
    public void attachView(V view) {
        mView = new WeakReference<>(view);

        // The cast requires a direct subclass that names concrete types, e.g. class P extends
        // BasePresenter<M, V>; types[0] is then the model class M.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();

        try {
            // Needs an accessible no-arg model constructor; on failure the trace is printed and
            // getModel returns null.
            mModel = ((Class<M>) types[0]).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除关联View.
     */
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    protected V getView() {
        return isViewAttached() ? mView.get() : null;
    }

    protected M getModel() {
        return mModel;
    }
}
