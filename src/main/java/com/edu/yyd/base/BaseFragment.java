/*
 * Gives every fragment of the app a shared lifecycle. On the first onCreateView it inflates the
 * layout from setLayout, binds views with ButterKnife, creates and attaches the presenters named
 * by @InjectPresenter fields, and then calls initViews and initData. Later onCreateView calls
 * reuse that root view, so this setup runs once per fragment instance. onDestroy detaches the
 * presenters, unbinds the views and drops the root view, and bindAutoDispose lets subclasses tie
 * Rx streams to the same end.
 */
package com.edu.yyd.base;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.edu.yyd.inject.InjectPresenter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： Fragment基类
 */

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * The root view is kept for the fragment's whole life, so a fragment whose view a pager
     * destroys and recreates is bound, injected and initialised only once.
     */
    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * Every injected presenter, kept so onDestroy can detach each one.
     */
    private List<BasePresenter> mPresenters = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the kept view, first removed from its old parent, because a View that
        // still has a parent cannot be added to another container.
        if (mRootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            mRootView = inflater.inflate(setLayout(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            // Presenters are injected before initViews and initData so both can already call them.
            initInjectPresenter();
            // Unlike BaseActivity, views are set up before data is requested: initData may fill
            // adapters that initViews creates.
            initViews(savedInstanceState);
            initData();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 初始化Presenter
     */
    private void initInjectPresenter() {
        // Like BaseActivity, only the concrete class's own fields are injected, private ones
        // included.
        for (Field field : getClass().getDeclaredFields()) {
            if (field.getAnnotation(InjectPresenter.class) == null) {
                continue;
            }
            try {
                // The field's declared type is instantiated through its no-argument constructor,
                // so it must be a concrete BasePresenter class; each annotated field gets its own
                // new instance.
                BasePresenter presenter = (BasePresenter) field.getType().newInstance();
                presenter.attachView(this);
                mPresenters.add(presenter);
                field.setAccessible(true);
                field.set(this, presenter);
            } catch (java.lang.InstantiationException e) {
                // java.lang's, not Fragment.InstantiationException
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                // A failed instantiation is only printed, which leaves the field null and adds
                // nothing to mPresenters.
                e.printStackTrace();
            }
        }
    }

    protected abstract int setLayout();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
        }
        mPresenters.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // With the root view cleared, a new view hierarchy is inflated and initialised if
        // onCreateView runs again.
        mRootView = null;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
