/*
 * Course list screen split into three tabs, each a CourseFragment in a ViewPager; the TabLayout
 * sits in the toolbar's custom title area and takes its tab titles from the adapter. The ViewPager
 * comes from the layout through ButterKnife, while the tab bar is inflated here.
 */
package com.edu.yyd.activity.live;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.base.BaseActivity;
import com.edu.yyd.fragment.CourseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void initView() {
        showCourseStatusHeader();
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    private void showCourseStatusHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.my_course_tablayout, null);
        TabLayout tabLayout = headerView.findViewById(R.id.tabLayout);
        setCustomTitleView(headerView);
        // The argument to newInstance does not follow tab order: positions 0, 1 and 2 receive 1, 3
        // and 2.
        CourseFragment inSerive = CourseFragment.newInstance(1);
        CourseFragment notBegin = CourseFragment.newInstance(3);
        CourseFragment timeout = CourseFragment.newInstance(2);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(inSerive);
        fragments.add(notBegin);
        fragments.add(timeout);
        viewpager.setAdapter(new CourseFragmemtAdapter(getSupportFragmentManager(), fragments));
        // The adapter is already set at this point, so the tabs are built at once from getCount
        // and getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * FragmentPagerAdapter keeps created pages in the FragmentManager, so getItem runs only the
     * first time a position is needed.
     */
    class CourseFragmemtAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public CourseFragmemtAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 and 1 get the first two titles; any other position gets the third.
            return position == 0 ? "服务中" : position == 1 ? "未开始" : "已过期";
        }
    }
}
