/*
 * Pages a list of fragments in a ViewPager, using as each page's title the name of the
 * FileTypeBean at the same position. The page count follows the fragment list, so the type list
 * must be at least as long.
 */
package com.edu.yyd.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.edu.yyd.bean.FileTypeBean;

import java.util.List;

public class StudyDataListPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> list;
    List<FileTypeBean> fileTypeBeanList;

    public StudyDataListPagerAdapter(FragmentManager fm, List<Fragment> list, List<FileTypeBean> fileTypeBeanList) {
        super(fm);
        this.list = list;
        this.fileTypeBeanList = fileTypeBeanList;
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fileTypeBeanList.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so the pager sets up
        // each page again.
        return POSITION_NONE;
    }
}
