/*
 * Serves a fixed list of fragments to a ViewPager and names each page from the test type at the
 * same index.
 */
package com.edu.yyd.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.edu.yyd.bean.TestTypeBean;

import java.util.List;

/**
 * The news pages of one content type, one per exam type. Titles are the names in testTypeList at
 * the same index, which the tab layout takes over in setupWithViewPager.
 */
public class InformationListPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> list;
    List<TestTypeBean> testTypeList;

    public InformationListPagerAdapter(FragmentManager fm, List<Fragment> list, List<TestTypeBean> testTypeList) {
        super(fm);
        this.list = list;
        // Both lists are kept by reference; testTypeList must be at least as long as list, or
        // getPageTitle throws for the last pages.
        this.testTypeList = testTypeList;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when it has no fragment stored for the page yet.
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return testTypeList.get(position).getName();
    }

    /**
     * Switching the content type puts new fragments in the pager, so no page is kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
