package com.edu.yyd.widgets.layoutmanager;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll by whole pages and reports the page it comes to rest on. A page is
 * the scroll extent the layout manager reports, so the layout manager must report offset and
 * extent in pixels with the extent one page long, as HorizontalPageLayoutManager does.
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        /**
         * @param index 0-based page; may repeat when a scroll ends on the same page
         */
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private boolean mHorizontal = true;
    /**
     * Page in view when the current drag began.
     */
    private int mStartPage;

    /**
     * May be called before the RecyclerView has its layout manager; call updateLayoutManger once
     * it has one.
     */
    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A fling turns exactly one page, in its direction.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mRecyclerView.getLayoutManager() == null) {
                    return false;
                }
                int velocity = mHorizontal ? velocityX : velocityY;
                scrollToPage(velocity > 0 ? mStartPage + 1 : mStartPage - 1);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mStartPage = getCurrentPage();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A drag released without a fling settles on the nearest page. Once the
                    // scroll rests on a page, that page is reported.
                    int page = getCurrentPage();
                    if (!scrollToPage(page) && mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageChange(page);
                    }
                }
            }
        });
        updateLayoutManger();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Reads the scroll direction from the RecyclerView's current layout manager.
     */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            mHorizontal = layoutManager.canScrollHorizontally();
        }
    }

    /**
     * Goes to the page holding the item. Without smooth scrolling the page is reported at once;
     * a smooth scroll reports it when it comes to rest.
     */
    public void scrollToPosition(int position, boolean smooth) {
        if (smooth) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            mRecyclerView.scrollToPosition(position);
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(getCurrentPage());
            }
        }
    }

    private int getOffset() {
        return mHorizontal ? mRecyclerView.computeHorizontalScrollOffset() : mRecyclerView.computeVerticalScrollOffset();
    }

    private int getPageSize() {
        return mHorizontal ? mRecyclerView.computeHorizontalScrollExtent() : mRecyclerView.computeVerticalScrollExtent();
    }

    private int getCurrentPage() {
        int pageSize = getPageSize();
        return pageSize > 0 ? Math.round((float) getOffset() / pageSize) : 0;
    }

    /**
     * @return false when already resting on that page
     */
    private boolean scrollToPage(int page) {
        int distance = page * getPageSize() - getOffset();
        if (distance == 0) {
            return false;
        }
        if (mHorizontal) {
            mRecyclerView.smoothScrollBy(distance, 0);
        } else {
            mRecyclerView.smoothScrollBy(0, distance);
        }
        return true;
    }
}
