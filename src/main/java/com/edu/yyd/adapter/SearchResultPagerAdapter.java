/*
 * Pages a list of search-result fragments in a ViewPager. Page n takes the nth string of the title
 * list as its title. The page count follows the fragment list, so the title list must be at least
 * as long.
 */
package com.edu.yyd.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SearchResultPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> list;
    List<String> testTypeBeanList;

    public SearchResultPagerAdapter(FragmentManager fm,
                                    List<Fragment> list,
                                    List<String> testTypeBeanList) {
        super(fm);
        this.list = list;
        this.testTypeBeanList = testTypeBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return testTypeBeanList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
