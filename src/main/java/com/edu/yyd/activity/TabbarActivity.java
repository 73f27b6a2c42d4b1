/*
 * Hosts five tab fragments in one container and switches them as the radio group changes, adding
 * each fragment on first use and showing it afterwards. Some tab positions open the login screen
 * when no token is cached. A broadcast receiver lets other screens select the search, home or
 * study tab, or open login, by action name. initView builds the tabs and registers the receiver,
 * initData starts a ten-second token poll and a version query, and onDestroy releases the receiver
 * and the poll. A token failure clears cached data and shows a one-time exit notice.
 */
package com.edu.yyd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.edu.yyd.R;
import com.edu.yyd.activity.login.LoginActivity;
import com.edu.yyd.app.ApplicationYYD;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.UpgradeAppBean;
import com.edu.yyd.business.presenter.TokenPresenter;
import com.edu.yyd.business.presenter.UpgradeAppPresenter;
import com.edu.yyd.business.view.ITokenView;
import com.edu.yyd.business.view.IUpgradeAppView;
import com.edu.yyd.fragment.FindFragment;
import com.edu.yyd.fragment.HomeFragment;
import com.edu.yyd.fragment.MeFragment;
import com.edu.yyd.fragment.SearchFragment;
import com.edu.yyd.fragment.StudyFragment;
import com.edu.yyd.inject.InjectPresenter;
import com.edu.yyd.utils.ACacheUtil;
import com.edu.yyd.utils.ToastUtil;
import com.edu.yyd.view.TabRadioGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 主activity，包括首页、学习、查找、发现、我
 */
public class TabbarActivity extends BaseActivity implements ITokenView,IUpgradeAppView {

    @InjectPresenter
    TokenPresenter tokenPresenter;
    @InjectPresenter
    UpgradeAppPresenter upgradeAppPresenter;
    @BindView(R.id.rg)
    TabRadioGroup mTabRadioGroup;
    @BindView(R.id.tab_search)
    RadioButton tabSearch;
    @BindView(R.id.tab_home)
    RadioButton tabHome;
    @BindView(R.id.tab_study)
    RadioButton tabStudy;

    /**
     * Kept as a field so the receiver can pass a package id to the study tab's fragment.
     */
    StudyFragment studyFragment;

    /**
     * The fragment currently shown; switchFragment hides it and makes the target the new current
     * one.
     */
    Fragment mContent;

    /**
     * Maps each tab radio button id to its fragment, so the group's checked id picks the fragment
     * directly.
     */
    private SparseArray<Fragment> mFragmentSparseArray;

    private BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_SWITCH_SEARCH_TAB")) {
                tabSearch.setChecked(true);
            }else if (action.equals("ACTION_SWITCH_HOME_TAB")) {
                tabHome.setChecked(true);
            }else if (action.equals("ACTION_SWITCH_STUDY_TAB")) {
                // The study tab is checked before the package id is passed to its fragment.
                tabStudy.setChecked(true);
                // The id arrives as a string extra that is trimmed and parsed, so " 42 " gives
                // package 42. A non-numeric value is only logged, and the study tab stays
                // selected.
                String packageId = intent.getStringExtra("packageId");
                if (packageId != null) {
                    try {
                        studyFragment.setPackageId(Long.parseLong(packageId.trim()));
                    } catch (NumberFormatException e) {
                        LogUtils.d("invalid packageId = " + packageId);
                    }
                }
            }else if (action.equals("ACTION_SWITCH_LOGIN")) {
                startActivity(LoginActivity.class);
            }
        }
    };
    /**
     * Subscription of the token poll, kept so onDestroy can stop it.
     */
    private Disposable disposable;

    /**
     * The body is empty and the superclass is not called, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public boolean isShowToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabbar;
    }



    @Override
    public void initView () {

        // Fragments for all five tabs are created up front, but only home is added here. The
        // others are added on their first selection in switchFragment.
        mFragmentSparseArray = new SparseArray<>();
        studyFragment = StudyFragment.newInstance();
        mFragmentSparseArray.put(R.id.tab_home, HomeFragment.newInstance(""));
        mFragmentSparseArray.put(R.id.tab_study, studyFragment);
        mFragmentSparseArray.put(R.id.tab_search, SearchFragment.newInstance(""));
        mFragmentSparseArray.put(R.id.tab_find, FindFragment.newInstance(""));
        mFragmentSparseArray.put(R.id.tab_me, MeFragment.newInstance(""));
        mContent = mFragmentSparseArray.get(R.id.tab_home);
        // Home is added directly with no hide step, since nothing is shown yet. The listener is
        // set afterwards, so this first display does not go through switchFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mContent).commit();
        mTabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the fragment registered under the checked button's id.
                Fragment to = mFragmentSparseArray.get(checkedId);
                switchFragment(mContent, to);
            }
        });
        mTabRadioGroup.setOnBeforeCheckedListener(new TabRadioGroup.OnBeforeCheckedListener() {
            @Override
            public boolean onBeforeChecked(int position) {
                // tabs at positions 1, 2 and 4 require login
                if (position == 1 || position == 2 || position == 4) {
                    if (!isLogin()) {
                        startActivity(LoginActivity.class);
                        return true;
                    }
                }
                return false;
            }
        });
        initReceiver();
    }

    /**
     * The receiver compares actions against these plain strings. It is unregistered in onDestroy.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SWITCH_SEARCH_TAB");
        intentFilter.addAction("ACTION_SWITCH_HOME_TAB");
        intentFilter.addAction("ACTION_SWITCH_STUDY_TAB");
        intentFilter.addAction("ACTION_SWITCH_LOGIN");
        registerReceiver(switchReceiver, intentFilter);
    }

    @Override
    public void initData() {

        // interval(0, 10 s) fires at once and then every ten seconds, at 0, 10 and 20 s and so on.
        // Ticks arrive on the main thread until the disposable is disposed.
        disposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The check is skipped while no student record is cached, so no token
                        // check is requested then.
                        if (ACacheUtil.getStudent(TabbarActivity.this) != null)
                        {
                            tokenPresenter.checkToken();
                        }
                    }
                });

        // The presenter reports back through newVersionApp or oldVersionApp.
        upgradeAppPresenter.queryMaxVersionAppInfo(this);
    }


    /**
     * Login here means only a non-null cached token; the poll above looks at the cached student
     * instead.
     */
    private boolean isLogin ( ) {

        return ACacheUtil.getToken(this) != null;
    }


    /**
     * 控制fragment显示
     */
    public void switchFragment (final Fragment from, final Fragment to) {

        // Selecting the tab already shown does nothing. mContent is updated before the
        // transaction, so the next switch hides the fragment shown now.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 先判断是否被add过
            if (!to.isAdded()) { //先隐藏当前Fragment,再add下一个Fragment
                // commitAllowingStateLoss lets the switch commit even after the activity state may
                // have been saved.
                transaction.hide(from).add(R.id.fragment_container, to).commitAllowingStateLoss();
            }
            else { //先隐藏当前Fragment，再show下一个Fragment
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }

    }

    /**
     * True until the first back press; a two-second timer sets it back.
     */
    boolean isFirst = true;
    @Override
    public void onBackPressed () {

        // Two presses within two seconds exit the activity. A press at 0 s shows the toast and a
        // press at 1.5 s finishes; a second press at 3 s only shows the toast again.
        if (isFirst)
        {
            ToastUtil.showToast("再按一次退出");
            isFirst = false;
            Observable.timer(2000,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            isFirst = true;
                        }
                    });
        }
        else
        {
           this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerReceiver in initReceiver. The poll is disposed so it stops calling
        // the presenter once the activity is gone.
        unregisterReceiver(switchReceiver);
        if (disposable != null) {

            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Set while the exit dialog is up and cleared by its button, so repeated failures from the
     * poll do not stack dialogs.
     */
    boolean isShowExitDialog;

    @Override
    public void checkTokenSuccess() {

    }

    @Override
    public void checkTokenFail(int code, String msg) {
        // ("" + msg) turns null into "null", which contains neither "Token" nor
        // "token", so a null message leaves only the code check.
        if (code == 4001 || code == 4002 || code == 4003 || ("" + msg).contains("Token") || ("" + msg).contains("token")) {
            // Cached data is cleared through the application instance before the other screens are
            // closed.
            ACacheUtil.clear(ApplicationYYD.getInstance());
            ApplicationYYD.getInstance().finishAllActivitys();
            // Runs one second after all other activities are finished, on this one, which
            // finishAllActivitys keeps open.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    // isFinishing keeps the dialog from being shown on an activity that started
                    // closing during the delay.
                    if (!isShowExitDialog && !isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TabbarActivity.this);
                        builder.setTitle("您的账号在其他设备登录，当前设备已退出登录");
                        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isShowExitDialog = false;
                            }
                        });
                        Dialog d = builder.create();
                        // Touching outside cannot dismiss the dialog; its button is what resets
                        // isShowExitDialog.
                        d.setCanceledOnTouchOutside(false);
                        d.show();
                        isShowExitDialog = true;
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void newVersionApp(final UpgradeAppBean upgradeAppBean) {

        // The dialog is built on the application's current activity rather than this one, so it
        // appears over whichever screen is in front. That same activity then launches the browser.
        final Activity activity = ApplicationYYD.getInstance().getCurrentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage(upgradeAppBean.getDescription());
        builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openBrowser(activity, upgradeAppBean.getFileUrl());
            }
        });
        builder.setNegativeButton("取消",null);
        Dialog d = builder.create();
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    @Override
    public void oldVersionApp() {

    }

    public void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // If no activity handles ACTION_VIEW for this url, a toast asks the user to get a browser
        // instead of opening the chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtils.d("componentName = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            // A chooser is shown even when only one handler exists, titled with a prompt to pick a
            // browser.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
