/*
 * Shows the live-preview schedule header as a horizontally paged strip of dates, one row of seven
 * per page. setData takes the date list from the outer adapter but pushes it into the inner
 * DateAdapter only when the DataRefreshListener reports a refresh for this item type. Page changes
 * reported by PagingScrollHelper append more dates from DateListener when the last loaded page is
 * reached. DateAdapter keeps one selected date shared by all its cells; tapping an unselected cell
 * moves the selection, redraws the strip and reports the date to DateListener.
 */
package com.edu.yyd.adapter.study;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.edu.yyd.R;
import com.edu.yyd.adapter.BaseRecycleAdapter;
import com.edu.yyd.bean.DateModel;
import com.edu.yyd.bean.ItemModel;
import com.edu.yyd.widgets.layoutmanager.HorizontalPageLayoutManager;
import com.edu.yyd.widgets.layoutmanager.PagingScrollHelper;

import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

/**
 * 学习-直播预告-课表-列表Header-日期
 */
public class LiveRemindDateViewHolder extends BaseRecycleAdapter.BaseViewHolder implements PagingScrollHelper.onPageChangeListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Last list passed to setData, kept even when it is not pushed into the adapter.
     */
    private List<DateModel> dateModels;
    private DataRefreshListener mDataRefreshListener;
    private DateListener mListener;
    //时间间隔，24H
    private final long intervalTime = 24 * 60 * 60 * 1000;
    /**
     * One-based number of the page last reported by onPageChange; 0 until the first report.
     */
    private int pageIndex = 0;
    private DateAdapter mAdapter;
    /**
     * Seven cells per page; columns also turns the item count into a page count in onPageChange.
     */
    private final int rows = 1, columns = 7;
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();

    public void setListener(DateListener listener) {
        this.mListener = listener;
    }

    public void setDataRefresh(DataRefreshListener refresh){
        this.mDataRefreshListener = refresh;
    }

    public LiveRemindDateViewHolder(View itemView) {
        // mRecyclerView is used right after super(itemView), so it must already be bound by then.
        super(itemView);
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(rows, columns);
        mAdapter = new DateAdapter(itemView.getContext());
        mRecyclerView.setAdapter(mAdapter);
        scrollHelper.setUpRecycleView(mRecyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        scrollHelper.setOnPageChangeListener(this);
        scrollHelper.updateLayoutManger();
        mRecyclerView.setHorizontalScrollBarEnabled(true);
    }

    @Override
    public void setData(Object data, int position, Object extra) {
        super.setData(data, position, extra);
        itemView.setBackgroundResource(R.drawable.bg_white_radius_top);
        // Data that is not a List leaves the shown dates unchanged.
        if(data instanceof List){
            dateModels = ((List<DateModel>) data);
            // Only a refresh reported for type ITEM_LIVE_REMIND_DATE replaces the dates and jumps
            // back to the first page; otherwise the list is only stored.
            if (mDataRefreshListener!=null&&mDataRefreshListener.hasDataRefresh(ItemModel.Type.ITEM_LIVE_REMIND_DATE)) {
                mAdapter.replaceAll(dateModels);
                scrollHelper.scrollToPosition(0, false);
            }
        }
    }

    @Override
    public void onPageChange(int index) {
        if (pageIndex != index + 1) {
            // index is zero-based; with 14 dates loaded, 14 / 7 = 2, so arriving at the second
            // page (index 1, pageIndex 2) loads the next batch, and a repeated report of the same
            // page does nothing.
            pageIndex = index + 1;
            //翻到已加载日期的最后一页时，加载更多日期
            if (mAdapter.getItemCount() / columns == pageIndex && mListener != null) {
                // The returned dates are appended after the existing ones, adding further pages.
                mAdapter.addAll(mListener.loadMoreDate());
            }
        }
    }

    /**
     * Inner adapter for the date cells; all its holders read and write the same selModel.
     */
    class DateAdapter extends BaseRecycleAdapter<DateModel> {
        /**
         * Currently selected date; null until replaceAll or a tap sets it.
         */
        private DateModel selModel;

        public DateAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, parent, false));
        }

        @Override
        protected void replaceAll(Collection<DateModel> models) {
            super.replaceAll(models);
            if (models != null) {
                // After each replacement the first date becomes the selection, so the strip starts
                // highlighted on its first cell.
                selModel = dataList.get(0);
            }
        }

        @Override
        protected void addAll(Collection<DateModel> models) {
            super.addAll(models);
        }

        class DateViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.v_red_point)
            View vRedPoint;

            private DateModel model;

            DateViewHolder(View view) {
                super(view);
                tvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected state comes from setData, so tapping the already selected
                        // date triggers nothing.
                        if (!v.isSelected()) {
                            //标记选择日期，刷新列表直播源数据
                            selModel = model;
                            // Rebinding every cell removes the old highlight and draws the new
                            // one.
                            notifyDataSetChanged();
                            if (mListener != null) {
                                mListener.onDateSelected(selModel);
                            }
                        }
                    }
                });
            }

            @Override
            public void setData(Object data, int position) {
                super.setData(data, position);
                this.model = (DateModel) data;
                tvDate.setText(model.getDay());
                // Selection is matched by hashCode, so any cell whose model has the same hashCode
                // as selModel shows as selected.
                tvDate.setSelected(selModel != null && selModel.hashCode() == data.hashCode());
                // GONE rather than INVISIBLE, so dates without a reminder take no space for the
                // dot.
                vRedPoint.setVisibility(model.isRemind() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Two instants count as the same day only if they are less than 24 hours apart and fall on the
     * same local day index; with a +8 h zone, 57,600,000 and 115,200,000 ms are 16 h apart, yet
     * map to days 1 and 2, so the result is false.
     */
    public boolean isSameDay(long date1, long date2, TimeZone timeZoneInTime) {
        long difference = (date1 - date2);
        return difference < intervalTime && difference > -intervalTime && millis2Days(date1, timeZoneInTime) == millis2Days(date2, timeZoneInTime);
    }

    /**
     * Shifts the instant by the zone's offset, then integer-divides by 86,400,000 ms; e.g.
     * 57,600,000 + 28,800,000 = 86,400,000 gives day 1.
     */
    private long millis2Days(long millis, TimeZone timeZoneInTime) {
        return (millis + timeZoneInTime.getOffset(millis)) / intervalTime;
    }

}
