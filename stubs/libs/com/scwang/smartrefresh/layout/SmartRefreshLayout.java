// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.1.x, not served by any registry).
// Its children from XML are the content and fill it. A pull down while the content cannot scroll up calls the
// OnRefreshListener; a pull up while it cannot scroll down calls the OnLoadMoreListener. The header or footer
// shows until finishRefresh() or finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Stays null until setRefreshHeader, and then nothing shows while refreshing; the real layout
     * supplies a default header and footer when none is set.
     */
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private float downY;
    private int pull;           // 1 pulling down, -1 pulling up, 0 none
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(View header) {
        this.header = replace(this.header, header);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        this.footer = replace(this.footer, footer);
        return this;
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean edge = child == header || child == footer;
            child.measure(w, MeasureSpec.makeMeasureSpec(h, edge ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int y = child == header ? top : child == footer ? bottom - child.getMeasuredHeight() : top;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
        // header and footer were added last, so they are drawn over the content
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pull == 0 && !refreshing && !loading && Math.abs(dy) > touchSlop) {
                    int direction = dy > 0 ? -1 : 1;   // a pull down would scroll the content up
                    if (!canScroll(this, direction)) {
                        pull = dy > 0 ? 1 : -1;
                    }
                }
                break;
            // Any pull longer than the touch slop starts a refresh or load on release, however
            // short; SmartRefreshLayout starts one only when the header or footer was dragged past
            // its trigger height, and otherwise springs back.
            case MotionEvent.ACTION_UP:
                if (pull == 1 && refreshListener != null) {
                    refreshing = true;
                    // Only makes the header visible over the content, with no drag or animation;
                    // the real layout moves the content with the finger and keeps it pushed down
                    // by the header while refreshing.
                    show(header);
                    refreshListener.onRefresh(this);
                } else if (pull == -1 && loadMoreListener != null) {
                    loading = true;
                    show(footer);
                    loadMoreListener.onLoadMore(this);
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
        return pull != 0;
    }

    private void show(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    /** Whether the view or a visible view inside it can still scroll in the direction (-1 up, 1 down). */
    private boolean canScroll(View view, int direction) {
        if (view != this && view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && child != header && child != footer && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
