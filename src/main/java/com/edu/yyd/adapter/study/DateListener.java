/*
 * Callback that reports a tapped date and supplies further dates once a week's dates have been
 * viewed.
 */
package com.edu.yyd.adapter.study;

import com.edu.yyd.bean.DateModel;

import java.util.List;

public interface DateListener {
    /**
     * 被选中日期
     * @param date
     */
    void onDateSelected(DateModel date);

    /**
     * 在看完一周的课后，加载更多日期
     * @return
     */
    List<DateModel> loadMoreDate();
}
