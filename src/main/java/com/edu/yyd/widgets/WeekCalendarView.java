/*
 * Shows a horizontally scrolling strip of week pages, keeping three in a container with the week
 * at PageNo in the middle. On release, a flick found from sampled x positions, or a drag past a
 * quarter of the width, calls nextPage or prevPage. These add a page on one side, drop one on the
 * other and shift scrollX so the content stays put. A layout-change callback registered on the
 * container smooth-scrolls to the middle page. Each page is a seven-column grid of dates; tapping
 * one stores it in curDate, notifies the listener and redraws that grid.
 */
package com.edu.yyd.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.edu.yyd.R;
import com.edu.yyd.utils.DateUtil;
import com.edu.yyd.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekCalendarView extends HorizontalScrollView {
    private static String tag = "KamHorizontalScrollView";
    private Context context;
    /**
     * Selected day, shared by every page's adapter; it starts as the current time.
     */
    private Date curDate = new Date();

    /**
     * Week offset of the middle page from the current week: nextPage adds one and prevPage
     * subtracts one, with no bound.
     */
    private int PageNo = 0;
    /**
     * Finger x at ACTION_DOWN, used on release to measure the drag distance.
     */
    private int startpos;
    private OnWeekCalendarChangeListener weekCalendarChangeListener;

    public void setWeekCalendarChangeListener(OnWeekCalendarChangeListener weekCalendarChangeListener) {
        this.weekCalendarChangeListener = weekCalendarChangeListener;
    }

    public WeekCalendarView(Context context) {
        super(context);
        this.context = context;
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WeekCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // UP and CANCEL return true without calling super, so the base class never handles the
        // release itself.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startpos = (int) ev.getX();
                initSpeedChange((int) ev.getX());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A flick wins over distance: a result of 1 means the finger moved left fast, so
                // the next week is shown.
                int flick = releaseSpeedChange((int) ev.getX());
                if (flick > 0) {
                    nextPage();
                    return true;
                } else if (flick < 0) {
                    prevPage();
                    return true;
                }
                // Example with a width of 1080: the threshold is 270, so a drag from 800 to 400 (a
                // change of -400) goes to nextPage.
                if (Math.abs(ev.getX() - startpos) > getWidth() / 4) {
                    if (ev.getX() - startpos > 0) {
                        prevPage();
                    } else {
                        nextPage();
                    }
                } else {
                    scrollToPage(PAGE_IDX);// 滚回原来的页面
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                movingSpeedChange((int) ev.getX());
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Holds the three week pages; it stays null until init runs.
     */
    WeekLinearLayout childGroup = null;


    /**
     * Pages are built only here, so the container must be inflated from XML with the id container.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.i(tag, "onFinishInflate Called!");
        init();
    }

    /**
     * Re-centres on the middle page when the container reports a layout change, after its pages
     * were added or removed.
     */
    WeekLayoutChangeListener listener = new WeekLayoutChangeListener() {
        @Override
        public void onLayoutChange() {
            Log.i(tag, "onLayoutChanged Called!");
            scrollToPage(PAGE_IDX);
        }
    };

    private void init() {
        childGroup = findViewById(R.id.container);
        childGroup.addKamLayoutChangeListener(listener);
        // Offsets -1, 0 and 1 place the current week at PAGE_IDX.
        addRight(createWeekPage(-1));
        addRight(createWeekPage(0));
        addRight(createWeekPage(1));
    }

    /**
     * Example from PageNo 0 with pages -1, 0, 1: adding page -2 on the left and dropping 1 leaves
     * -2, -1, 0, with -1 in the middle.
     */
    public void prevPage() {
        PageNo--;
        addLeft(createWeekPage(PageNo - 1));
        removeRight();
    }


    /**
     * Example from PageNo 0: page 2 is appended and page -1 is removed, leaving 0, 1, 2.
     */
    public void nextPage() {
        PageNo++;
        addRight(createWeekPage(PageNo + 1));
        removeLeft();
    }

    private static final int PAGE_IDX = 1;

    /**
     * An index out of range and a missing container both give 0, the same value as a first child
     * at the left edge.
     */
    private int getChildLeft(int _idx) {
        if (_idx < 0)
            return 0;
        if (childGroup == null)
            return 0;
        if (_idx >= childGroup.getChildCount())
            return 0;
        return childGroup.getChildAt(_idx).getLeft();
    }


    /**
     * Appending leaves everything to its left in place, so scrollX needs no change.
     */
    public boolean addRight(View v) {
        if (v == null)
            return false;
        if (childGroup == null)
            return false;
        childGroup.addView(v);
        return true;
    }

    public boolean removeRight() {
        if (childGroup == null)
            return false;
        if (childGroup.getChildCount() > 0) {
            childGroup.removeViewAt(childGroup.getChildCount() - 1);
            return true;
        } else
            return false;
    }

    /**
     * Inserting at index 0 pushes every page right by the new page's width, so scrollX grows by
     * that width to keep the same page on screen. The width comes from the layout params because
     * the new view has not been measured yet.
     */
    public boolean addLeft(View v) {
        if (v == null)
            return false;
        if (childGroup == null)
            return false;
        childGroup.addView(v, 0);
        int w = v.getLayoutParams().width;
        if (w == 0)
            w = getWinWidth();// 宽度为0时按屏幕宽度计算
        Log.i(tag, "the new view's width = " + v.getLayoutParams().width);
        scrollTo(getScrollX() + w, 0);
        return true;
    }

    public boolean removeLeft() {
        if (childGroup == null)
            return false;
        if (childGroup.getChildCount() > 0) {
            int nowscrollx = getScrollX();
            // The width is read before removal, because the child is gone afterwards; pulling
            // scrollX back by it keeps the view still.
            int delwidth = childGroup.getChildAt(0).getWidth();
            childGroup.removeViewAt(0);
            scrollTo(nowscrollx - delwidth, 0);

            return true;
        } else
            return false;
    }

    /**
     * Returns false without scrolling when the container is missing or the index is out of range.
     */
    public boolean scrollToPage(int _idx) {
        if (childGroup == null)
            return false;
        if (_idx < 0 || _idx >= childGroup.getChildCount())
            return false;
        else {
            smoothScrollTo(getChildLeft(_idx), 0);
            return true;
        }
    }


    private int getWinWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    private int getWinHeight() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Day i is today plus offset*7+i, so each page starts on today's weekday: offset -1 covers
     * today-7 to today-1. Each page is as wide as the screen minus dp2px(20) and holds one row of
     * seven spans.
     */
    private View createWeekPage(int offset) {
        List<Date> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, offset * 7 + i);
            list.add(calendar.getTime());
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getWinWidth() - DensityUtil.dp2px(20), DensityUtil.dp2px(50));
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_recyclerview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        view.setLayoutParams(lp);
        recyclerView.setLayoutManager(new GridLayoutManager(context, list.size()));
        recyclerView.setAdapter(new CalendarAapter(list));
        return view;
    }

    /**
     * Ring buffer: slot 0 is the cursor, and slots 1 to 3 hold the last three touch x values.
     */
    int[] poscache = new int[4];

    /**
     * 检查滚动速度,启动
     */
    private void initSpeedChange(int currentscrollx) {
        // With fewer than two slots, the modulus length - 1 used below would be zero.
        if (poscache.length <= 1)
            return;
        poscache[0] = 1;
        for (int i = 1; i < poscache.length; i++) {
            // Seeding every slot with the down x lets a release after few moves compare against
            // the start.
            poscache[i] = currentscrollx;
        }
    }

    /**
     * 检查滚动速度,滚动中
     */
    private void movingSpeedChange(int curx) {
        // With length 4 the cursor cycles 1, 2, 3, 1, because 3 % 3 is 0 before the increment.
        poscache[0] = poscache[0] % (poscache.length - 1);//下标0存放当前位置,数据从1开始,到length-1
        poscache[0]++;
        poscache[poscache[0]] = curx;
    }

    private int releaseSpeedChange(int curx) {
        // The flick threshold is 30 pixels between the release x and the oldest sample.
        return releaseSpeedChange(curx, 30);
    }

    /**
     * 检查滚动速度,结束
     *
     * @return 向左快速滑动 1, 向右快速滑动 -1, 无变化 0
     */
    private int releaseSpeedChange(int curx, int threshhold) {
        // Moving the cursor one past the newest sample lands on the oldest one. Example: oldest
        // 500 and release 420 differ by 80, which is over 30, so the result is 1.
        poscache[0] = poscache[0] % (poscache.length - 1);//下标0存放当前位置,数据从1开始,到length-1
        poscache[0]++;
        if (poscache[poscache[0]] - curx > threshhold)
            return 1;
        if (curx - poscache[poscache[0]] > threshhold)
            return -1;
        return 0;
    }


    /**
     * One adapter per week page, holding its seven dates; the highlight comes from the outer
     * curDate.
     */
    class CalendarAapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Date> list;
        private int selectedIndex = -1;

        public CalendarAapter(List<Date> list) {
            this.list = list;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.calendar_recyclerview_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            final Date date = list.get(position);
            ViewHolder holder = ((ViewHolder) viewHolder);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            holder.getDay().setTag(date);
            // Today's cell shows a fixed label instead of its day number.
            if (DateUtil.isToday(date)) {
                holder.getDay().setText("今");
            } else {
                holder.getDay().setText(calendar.get(Calendar.DATE) + "");
            }

            // Both branches set the pressed state, because a reused holder may carry it from
            // another date.
            if (DateUtil.isSameDate(curDate, date)) {
                holder.day.setPressed(true);
            } else {
                holder.day.setPressed(false);
            }
            holder.day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This updates the shared selection, but only this page's grid is redrawn.
                    curDate = date;
                    if (weekCalendarChangeListener != null)
                        weekCalendarChangeListener.weekCalendarChange(date);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            Button day;

            public Button getDay() {
                return day;
            }

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                day = itemView.findViewById(R.id.day);
            }
        }
    }
}
