/*
 * Shows information items under two levels of tabs. The first level is a type row placed in the
 * toolbar, built from the presenter's type list. The second is a TabLayout bound to a ViewPager,
 * with one InformationListFragment per entry of TestTypeBean.getTestTypeList(). initData asks for
 * the types; for a non-empty list, showInformationType builds the toolbar row and the first type's
 * pages. Picking another type rebuilds every page: all fragments leave the fragment manager,
 * fragmentList is refilled for the new type and a fresh adapter is attached.
 */
package com.edu.yyd.activity.information;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.adapter.InformationListPagerAdapter;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.InformationBean;
import com.edu.yyd.bean.InformationTypeBean;
import com.edu.yyd.bean.ResponsePageBean;
import com.edu.yyd.bean.TestTypeBean;
import com.edu.yyd.business.presenter.InformationPresenter;
import com.edu.yyd.business.view.IInformationView;
import com.edu.yyd.fragment.InformationListFragment;
import com.edu.yyd.inject.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends BaseActivity implements IInformationView {
    @InjectPresenter
    public InformationPresenter informationPresenter;

    @BindView(R.id.testTabLayout)
    TabLayout testTabLayout;
    @BindView(R.id.testViewPager)
    ViewPager testViewPager;

    /**
     * Empty until the type list arrives; after that it holds the id of the type whose pages are
     * shown.
     */
    String curInformationTypeId = "";

    /**
     * One fragment per test type for the current information type; it is refilled from scratch on
     * every type switch.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        informationPresenter.queryInformationTypeList();
    }

    @Override
    public void showFiveInformation(List<InformationBean> dataList) {

    }

    @Override
    public void showFiveInformationFail(String error) {

    }

    @Override
    public void showInformation(ResponsePageBean pageBean) {

    }

    @Override
    public void showInformationType(List<InformationTypeBean> infrormationType) {
        showInformationHeader(infrormationType);
    }


    /**
     * 信息来源的头部
     */
    private void showInformationHeader(List<InformationTypeBean> infrormationList) {
        // No type list: there is nothing to show.
        if (infrormationList == null) {
            return;
        }
        // An empty list builds no pages but still installs an empty type row; the first type's
        // pages are built here directly, so no selection event is needed for them.
        if (infrormationList.size() > 0) {
            // 默认传第一个类型
            curInformationTypeId = infrormationList.get(0).getId();
            initFragment();
        }
        TabLayout informationTypeTab = new TabLayout(this);
        informationTypeTab.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A zero-height indicator hides the underline; the selected type is marked by larger bold
        // text instead.
        informationTypeTab.setSelectedTabIndicatorHeight(0);
        informationTypeTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (InformationTypeBean informartionBean : infrormationList) {
            TabLayout.Tab tab = informationTypeTab.newTab();
            tab.setText(informartionBean.getName());
            informationTypeTab.addTab(tab);
        }
        // The type row takes the place of the toolbar title.
        setCustomTitleView(informationTypeTab);
        // The listener is attached only after the tabs are added, so the first tab's initial
        // selection does not rebuild the pages that initFragment has already built.
        informationTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int count = informationTypeTab.getTabCount();
                // The selected tab's position indexes infrormationList because the tabs were added
                // in list order.
                switchInformartion(infrormationList.get(informationTypeTab.getSelectedTabPosition()).getId());
                // Every tab is first reset to 14sp regular text, with a custom TextView created
                // for tabs that have none yet, before the selected one is styled.
                for (int i = 0; i < count; i++) {
                    TabLayout.Tab tab1 = informationTypeTab.getTabAt(i);
                    TextView tabCustomView = (TextView) tab1.getCustomView();
                    if (tabCustomView == null) {
                        tabCustomView = new TextView(InformationActivity.this);
                    }
                    tabCustomView.getPaint().setFakeBoldText(false);
                    tabCustomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabCustomView.setTextColor(getResources().getColor(R.color.black_333333));
                    tabCustomView.setText(tab1.getText());
                    tab1.setCustomView(tabCustomView);
                }
                // 选中的加粗
                TabLayout.Tab tab1 = informationTypeTab.getTabAt(informationTypeTab.getSelectedTabPosition());
                // The selected tab gets 20sp fake-bold text in the same colour, the look the first
                // tab is given when the row is built.
                TextView tabCustomView = (TextView) tab1.getCustomView();
                if (tabCustomView == null) {
                    tabCustomView = new TextView(InformationActivity.this);
                }
                tabCustomView.getPaint().setFakeBoldText(true);
                tabCustomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tabCustomView.setTextColor(getResources().getColor(R.color.black_333333));
                tabCustomView.setText(tab1.getText());
                tab1.setCustomView(tabCustomView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab is selected before the listener exists, so its bold 20sp view is set up by
        // hand here; the tab is null only when the type list was empty.
        TabLayout.Tab tab = informationTypeTab.getTabAt(0);
        if (tab != null) {
            TextView tabCustomView = new TextView(this);
            tabCustomView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tabCustomView.getPaint().setFakeBoldText(true);
            tabCustomView.setTextColor(getResources().getColor(R.color.black_333333));
            tabCustomView.setText(tab.getText());
            tab.setCustomView(tabCustomView);
        }
    }

    /*以下是信息类型的切换*/

    private void switchInformartion(String informartionId) {
        List<TestTypeBean> testTypeList = TestTypeBean.getTestTypeList();
        curInformationTypeId = informartionId;
        // Old pages are cleared before new ones are made: first the pager's views, then every
        // fragment in the manager, then the list.
        testViewPager.removeAllViews();
        clearFragment();
        fragmentList.clear();
        // Pages are made in getTestTypeList order, so page i belongs to test type i under the new
        // information type.
        for (TestTypeBean testTypeBean : testTypeList) {
            InformationListFragment testListFragment = InformationListFragment.newInstance(curInformationTypeId, testTypeBean.getId());
            fragmentList.add(testListFragment);
            testTabLayout.addTab(testTabLayout.newTab().setText(testTypeBean.getName()));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        InformationListPagerAdapter adapter = new InformationListPagerAdapter(fragmentManager, fragmentList, testTypeList);
        testViewPager.setAdapter(adapter);
        testTabLayout.setupWithViewPager(testViewPager);
    }

    /*以下是信息来源的切换，信息来源是tablayout ，信息类型也是tablayout ，所以要切换信息来源的时候先要删除滑页*/

    /**
     * fragment 删除: every page in the manager, those the system restored included
     */
    public void clearFragment() {
        if (fragmentList != null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // Removes every fragment the support manager holds, not only those in fragmentList.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                trans.remove(fragment);
            }
            trans.commit();
            // Runs the removal at once, so the adapter attached next starts with an empty manager.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        List<TestTypeBean> testTypeList = TestTypeBean.getTestTypeList();
        for (TestTypeBean testTypeBean : testTypeList) {
            InformationListFragment testListFragment = InformationListFragment.newInstance(curInformationTypeId, testTypeBean.getId());
            fragmentList.add(testListFragment);
            testTabLayout.addTab(testTabLayout.newTab().setText(testTypeBean.getName()));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        InformationListPagerAdapter adapter = new InformationListPagerAdapter(fragmentManager, fragmentList, testTypeList);
        testViewPager.setAdapter(adapter);
        testTabLayout.setupWithViewPager(testViewPager);
        // Relies on the TabLayout's first child being the LinearLayout strip that holds the tabs;
        // SHOW_DIVIDER_MIDDLE draws the divider between tabs only, not at the ends.
        LinearLayout tabLayout = (LinearLayout) testTabLayout.getChildAt(0);
        tabLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabLayout.setDividerDrawable(ContextCompat.getDrawable(InformationActivity.this, R.drawable.layout_divider_vertical));
    }

}
