/*
 * Builds every screen as a vertical container with a shared toolbar header above the subclass's
 * layout, then injects presenters by reflection and runs the subclass hooks. onCreate sets the
 * content view from getBaseView, binds views with ButterKnife, fills the presenter list, and only
 * then calls initData and initView, so both hooks can use the injected presenters. The toolbar
 * fields are assigned while the container is built, so the title and right-button methods work
 * only once setContentView has run. Presenters are detached in onDestroy, and getResources resets
 * the configuration whenever the font scale is not 1.
 */
package com.edu.yyd.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.yyd.R;
import com.edu.yyd.inject.InjectPresenter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Static, so one value is shared by every subclass; onCreate overwrites it with the concrete
     * class name, leaving the name of the most recently created activity.
     */
    public static String TAG = "BaseActivity";
    Toolbar mToolbar;
    TextView mTitleTv, mRight;
    LinearLayout mCustomTitleView;

    private List<BasePresenter> mPresenters;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, which looks up views in the hierarchy that getBaseView
        // builds here.
        setContentView(getBaseView());
        ButterKnife.bind(this);
        // Created before initInjectPresenter, which appends to it; onDestroy later iterates it.
        mPresenters = new ArrayList<>();
        TAG = getClass().getName();
        // Injection runs before initData and initView, so annotated presenter fields are already
        // set when those hooks run.
        initInjectPresenter();
        initData();
        initView();
    }

    private View getBaseView() {
        LinearLayout container = new LinearLayout(this);
        //背景颜色统一（可修改）
        container.setBackgroundColor(Color.parseColor("#F9F9FB"));
        //宽度高度设为全屏
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        //设置为垂直方向
        container.setOrientation(LinearLayout.VERTICAL);
        //标题栏（可配置是否显示）
        View headViw = LayoutInflater.from(this).inflate(R.layout.base_toolbar, null);
        // The header is inflated with no parent, so container.addView gives it default
        // LinearLayout parameters rather than the ones in its layout file.
        mToolbar = headViw.findViewById(R.id.toolbar);
        mTitleTv = headViw.findViewById(R.id.title);
        mCustomTitleView = headViw.findViewById(R.id.customTitleView);
        mRight = headViw.findViewById(R.id.right);
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        // Match-parent height lets the subclass layout take the space left below the header.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.addView(headViw);
        container.addView(contentView);
        // Makes the inflated toolbar the action bar, which every getSupportActionBar call in this
        // class relies on.
        setSupportActionBar(mToolbar);
        // The action bar's own title is cleared so text is shown through mTitleTv or the custom
        // title view instead.
        getSupportActionBar().setTitle("");
        // Subclasses override isShowToolbar to hide the bar; it is read during onCreate, inside
        // setContentView.
        showToolbar(isShowToolbar());
        return container;
    }

    /**
     * 设置是否显示toolbar
     *
     * @param visible
     */
    public void showToolbar(boolean visible) {
        if (visible) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    /**
     * 用布局设置自定义标题
     *
     * @param layout
     */
    public void setCustomTitleView(@LayoutRes int layout) {
        // Each call adds another child to mCustomTitleView without removing earlier ones; this
        // version fills the width, while the View version below wraps it.
        View view = LayoutInflater.from(this).inflate(layout, null);
        mCustomTitleView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCustomTitleView.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
    }

    /**
     * 用View设置自定义标题
     *
     * @param view
     */
    public void setCustomTitleView(View view) {
        mCustomTitleView.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCustomTitleView.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
    }

    /**
     * 隐藏开始部分的返回键
     */
    public void hideToolbarBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * 是否显示toolbar
     *
     * @return
     */
    public boolean isShowToolbar() {
        return true;
    }

    /**
     * 给设置标题栏设置标题
     *
     * @param text
     */
    public void setToolbarTitle(String text) {
        // The inverse of setCustomTitleView: shows the plain text title and hides the custom view.
        mCustomTitleView.setVisibility(View.GONE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(text);
    }

    /**
     * 给设置标题栏RIGHT设置按钮text
     *
     * @param text
     */
    public void setRightButtonTitle(String text) {
        // Null or empty text hides the right view and leaves its old text in place.
        if (text == null || text.equals("")) {
            mRight.setVisibility(View.GONE);
            return;
        }
        mRight.setVisibility(View.VISIBLE);
        mRight.setText(text);
    }

    /**
     * 设置标题栏RIGHT
     *
     * @param listener 按钮点击响应
     */
    public void setRightBtnClickListener(View.OnClickListener listener) {
        // Forces the right view visible even if setRightButtonTitle hid it, so a later
        // setRightButtonTitle("") hides it again.
        mRight.setVisibility(View.VISIBLE);
        mRight.setOnClickListener(listener);
    }

    /**
     * 显示返回键
     */
    public void showToolbarBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 初始化Presenter
     */
    private void initInjectPresenter() {
        // getDeclaredFields covers only fields declared on the concrete class, so annotated fields
        // inherited from an intermediate activity class are not injected.
        Class clazz = getClass();
        Field[] fields = clazz.getDeclaredFields();
        InjectPresenter injectPresenter;
        Class type = null;
        for (Field field : fields) {
            injectPresenter = field.getAnnotation(InjectPresenter.class);
            if (injectPresenter == null) {
                continue;
            }

            try {
                type = field.getType();
            } catch (Exception e) {
                throw new RuntimeException("not support inject presenter" + field.getType());
            }
            try {
                // Needs an accessible no-arg constructor; on InstantiationException or
                // IllegalAccessException the trace is printed and the field stays unset, while a
                // type that is not a BasePresenter throws ClassCastException.
                BasePresenter presenter = (BasePresenter) type.newInstance();
                // attachView runs before the presenter is stored, so its model already exists when
                // initData first uses it.
                presenter.attachView(this);
                mPresenters.add(presenter);
                // Lets private annotated fields be written.
                field.setAccessible(true);
                field.set(this, presenter);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflated inside getBaseView, during setContentView in onCreate.
     */
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter drops its view reference here, so later getView calls return null.
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {

        // Subscriptions converted with this are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up arrow: finish unless customBackClick returns true; super is called in both
        // cases.
        if (item.getItemId() == android.R.id.home) {
            if (!customBackClick()) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 自定义Toolbar返回点击事件
     */
    public boolean customBackClick() {
        // Default false, so the up arrow closes the activity unless a subclass overrides this and
        // returns true.
        return false;
    }

    /**
     * 简便的startActivity
     *
     * @param clz 即将跳转到的activity
     */
    public void startActivity(Class clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources applies the reset below before the framework handles the new
        // configuration.
        if (newConfig.fontScale != 1) {
            getResources(); //重置字体缩放
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // For example, a system font scale of 1.3 triggers setToDefaults, so fontScale becomes 1
        // and sp sizes render as designed; every other configuration field is also reset to its
        // default, not only the font scale.
        if (resources.getConfiguration().fontScale != 1) { //非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }
}
