/*
 * Shows study materials in two tab levels: a scrollable row of exam-type tabs placed in the title
 * bar, and below it a tab row linked to a pager with one list page per file type. initView drops
 * the first exam type, takes the next one as the current type, builds the header, then fills the
 * pager with a StudyDataListFragment for each file type under that exam type. Picking another
 * exam-type tab calls switchTestType, which removes every fragment the support manager holds,
 * rebuilds fragmentList for the new exam type and sets a fresh adapter. fragmentList and
 * curTestTypeId are the state these steps share.
 */
package com.edu.yyd.activity.studydata;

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
import com.edu.yyd.adapter.StudyDataListPagerAdapter;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.bean.FileTypeBean;
import com.edu.yyd.bean.TestTypeBean;
import com.edu.yyd.fragment.StudyDataListFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyDataActivity extends BaseActivity {
    @BindView(R.id.fileTabLayout)
    TabLayout fileTabLayout;
    @BindView(R.id.fileViewPager)
    ViewPager fileViewPager;
    /**
     * Id of the exam type whose file lists are shown; set in initView and replaced on each
     * exam-type switch.
     */
    String curTestTypeId = "";

    public void initData() {

    }

    public void initView() {
        // The list needs at least two entries: the first is removed, and the one then at index 0
        // becomes the starting exam type. With three types, for example, the header shows the
        // second and third, and the second is loaded first.
        final List<TestTypeBean> testTypeList = TestTypeBean.getTestTypeList();
        testTypeList.remove(0);
        curTestTypeId = testTypeList.get(0).getId();
        showTestTypeHeader(testTypeList);
        final List<FileTypeBean> fileTypeList = FileTypeBean.getFileTypeList();
        for (FileTypeBean fileTypeBean : fileTypeList) { // 各个文件夹添加item
            StudyDataListFragment fragment = StudyDataListFragment.newInstance(curTestTypeId,fileTypeBean.getId());  //获取各个Fragent
            fragmentList.add(fragment);
            TabLayout.Tab newTab = fileTabLayout.newTab().setText(fileTypeBean.getName());
            fileTabLayout.addTab(newTab);  //添加tab
        }
        // The adapter gets fragmentList and fileTypeList in the same order, so page i is the
        // fragment for file type i.
        FragmentManager manager = getSupportFragmentManager();
        fileViewPager.setAdapter(new StudyDataListPagerAdapter(manager, fragmentList,fileTypeList));
        //为tabLayout设置viewpager  最核心的一步，两个联动不用自己写了~
        fileTabLayout.setupWithViewPager(fileViewPager);
      //不设置居中  LinearLayout  实现的分割线
        LinearLayout tabStrip = (LinearLayout) fileTabLayout.getChildAt(0);
        // The first child of the TabLayout is taken as its tab strip; dividers shown only between
        // children put a vertical line between neighbouring file-type tabs, not at either end.
        // This is set once here and not repeated on a switch.
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
    }

    private void showTestTypeHeader(List<TestTypeBean> testTypeList) {
        // Header tabs have no indicator; the selected one is marked by larger bold text instead,
        // so the selection styling is done by hand with custom TextViews.
        final TabLayout tabLayout = new TabLayout(this);
        tabLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (TestTypeBean testTypeBean : testTypeList) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(testTypeBean.getName());
            tabLayout.addTab(newTab);
        }
        setCustomTitleView(tabLayout);
        // The listener is added after all tabs, so the first tab, selected automatically when it
        // was added, never triggers onTabSelected; its styling is applied by hand below and its
        // pages were already built in initView.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {  // 考试类型切换
                // Tab positions match testTypeList indexes because the tabs were added in list
                // order.
                int tabCount = tabLayout.getTabCount();
                int position = tabLayout.getSelectedTabPosition();
                switchTestType(testTypeList.get(position).getId());
                // Every tab is first reset to 14sp regular text, so the previously selected one
                // loses its bold 20sp look; a tab with no custom view yet gets a new TextView
                // carrying its text.
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab newTab = tabLayout.getTabAt(i);
                    TextView customView = (TextView) newTab.getCustomView();
                    if (customView == null) {
                        customView = new TextView(StudyDataActivity.this);
                    }
                    customView.getPaint().setFakeBoldText(false);
                    // 设置tab文字大小
                    customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    customView.setTextColor(getResources().getColor(R.color.black_333333));
                    customView.setText(newTab.getText());
                    newTab.setCustomView(customView);
                }
                //自定义选中的效果 把这个tab下的TextView加粗
                TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                TextView customView = (TextView) selectedTab.getCustomView();
                if (customView == null) {
                    customView = new TextView(StudyDataActivity.this);
                }
                //设置字体加粗 实现提示选中的效果
                customView.getPaint().setFakeBoldText(true);
                // 设置tab文字大小
                customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                customView.setTextColor(getResources().getColor(R.color.black_333333));
                customView.setText(selectedTab.getText());
                selectedTab.setCustomView(customView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current exam type again does nothing, so its pages are not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) { //重新选择了Tab
            }
        });
        // Gives the initially selected first tab the same 20sp bold look that onTabSelected
        // applies, since that callback does not run for it.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        TextView customView = new TextView(this);
        // 设置tab文字大小
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        customView.getPaint().setFakeBoldText(true);
        //第一次进来状态和选中状态一样
        customView.setTextColor(getResources().getColor(R.color.black_333333));
        customView.setText(firstTab.getText());
        firstTab.setCustomView(customView);
    }

    /**
     * Rebuilds the file-type pages for the given exam type; each new fragment pairs testTypeId
     * with one file type id, in file-type list order.
     */
    private void switchTestType(String testTypeId) {
        List<FileTypeBean> fileTypeList = FileTypeBean.getFileTypeList();
        curTestTypeId = testTypeId;
        // The manager's old pages, those the system restored included, are removed before
        // fragmentList is rebuilt.
        fileViewPager.removeAllViews(); //切换各个子类的文件列表
        clearFragment();    //清空
        // Emptied so the list holds only this exam type's fragments, one per file type.
        fragmentList.clear();
        for (FileTypeBean fileTypeBean : fileTypeList) { // 各个文件夹添加item
            StudyDataListFragment fragment = StudyDataListFragment.newInstance(testTypeId,fileTypeBean.getId());  //获取各个Fragent
            fragmentList.add(fragment);
            TabLayout.Tab newTab = fileTabLayout.newTab().setText(fileTypeBean.getName());
            fileTabLayout.addTab(newTab);  //添加tab
        }
        FragmentManager manager = getSupportFragmentManager();
        fileViewPager.setAdapter(new StudyDataListPagerAdapter(manager, fragmentList,fileTypeList));
        //为tabLayout设置viewpager  最核心的一步，两个联动不用自己写了~
        fileTabLayout.setupWithViewPager(fileViewPager);

    }

    /**
     * Fragments of the pages now shown, one per file type; handed to each new adapter and refilled
     * on every switch.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Removes every fragment the support manager holds in one transaction.
     * executePendingTransactions runs that commit at once, so the removal is finished before the
     * caller sets up new pages.
     */
    public void clearFragment() {
        if (fragmentList != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                ft.remove(f);
            }
            ft.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Supplies the layout resource for this screen.
     */
    public int getLayoutId() {
        return R.layout.activity_study_data;
    }

}
