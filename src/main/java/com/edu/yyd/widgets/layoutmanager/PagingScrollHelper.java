/*
 * Attaches to a RecyclerView in setUpRecycleView, which must run before any other method because
 * they all read mRecyclerView. It handles flings with its own OnFlingListener and watches the
 * scroll state. When a drag starts it records the page in view; a fling then moves one page from
 * there. When scrolling stops, it either snaps to the nearest page or, if already resting on one,
 * reports it.
 */
package com.edu.yyd.widgets.layoutmanager;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a horizontal RecyclerView scroll by whole pages and reports the page it comes to rest on.
 * A page is the scroll extent the layout manager reports, so the layout manager must report offset
 * and extent in pixels with the extent one page long, as HorizontalPageLayoutManager does.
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
    /**
     * Page in view when the current drag began.
     */
    private int mStartPage;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A fling turns exactly one page, in its direction.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mRecyclerView.getLayoutManager() == null) {
                    return false;
                }
                // Returning true keeps RecyclerView from running its own fling. The target is
                // always one page from where the drag began, however fast the fling, and only the
                // sign of velocityX picks the direction.
                scrollToPage(velocityX > 0 ? mStartPage + 1 : mStartPage - 1);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Recorded when the drag begins, so a fling counts from the page in view then,
                    // not from where the finger has since moved.
                    mStartPage = getCurrentPage();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A drag released without a fling settles on the nearest page. Once the
                    // scroll rests on a page, that page is reported.
                    int page = getCurrentPage();
                    // The snap's smooth scroll ends in another idle state, where the distance is 0
                    // and the page is reported. For example, with pages 1000 wide, resting at 1400
                    // rounds to page 1, scrolls by -400, and then reports 1.
                    if (!scrollToPage(page) && mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageChange(page);
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Pages run horizontally only, so there is no direction to read from the layout manager.
     */
    public void updateLayoutManger() {
    }

    /**
     * Jumps to the page holding the item and reports it; the holder never scrolls smoothly.
     */
    public void scrollToPosition(int position, boolean smooth) {
        mRecyclerView.scrollToPosition(position);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChange(getCurrentPage());
        }
    }

    private int getOffset() {
        return mRecyclerView.computeHorizontalScrollOffset();
    }

    private int getPageSize() {
        return mRecyclerView.computeHorizontalScrollExtent();
    }

    private int getCurrentPage() {
        int pageSize = getPageSize();
        // Rounds to the nearest page: with pages 1000 wide, offset 1499 is page 1 and offset 1500
        // is page 2.
        return pageSize > 0 ? Math.round((float) getOffset() / pageSize) : 0;
    }

    /**
     * @return false when already resting on that page
     */
    private boolean scrollToPage(int page) {
        // Signed pixels from the current offset to the start of the page; a negative value scrolls
        // left.
        int distance = page * getPageSize() - getOffset();
        if (distance == 0) {
            return false;
        }
        mRecyclerView.smoothScrollBy(distance, 0);
        return true;
    }
}
