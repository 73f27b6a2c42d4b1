/*
 * Paging grid layout manager. onLayoutChildren works out the item size from the page width and the
 * rows, pulls the offset back within range and calls fill. scrollHorizontallyBy clamps the new
 * offset and calls fill again. fill detaches every view each time and lays out again, from
 * scratch, the items of the pages the window touches. Only offsetX carries over between passes;
 * the item sizes are recomputed on each layout.
 */
package com.edu.yyd.widgets.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays items out in pages of rows x columns, filled row by row, with the pages side by side
 * horizontally. A page is as wide as the RecyclerView (less its padding). Scroll offset, range and
 * extent are reported in pixels, the extent being one page, which PagingScrollHelper relies on.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private int rows;
    private int columns;
    private int onePageSize;
    private int itemWidth;
    private int itemHeight;
    /**
     * Horizontal scroll offset; page p starts at p * page width.
     */
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets a RecyclerView with wrap_content height take the height of its rows.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageCount() {
        // Pages are rounded up: 13 items at 12 per page gives (13 + 11) / 12 = 2 pages.
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    private int getMaxOffset() {
        // The offset at which the last page exactly fills the view; 0 when there is one page or
        // none.
        return Math.max(0, (getPageCount() - 1) * getPageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        itemWidth = getPageWidth() / columns;
        // With an exact height the rows share it; otherwise a row is as tall as its first item
        // wants (measured in fill).
        itemHeight = getHeightMode() == View.MeasureSpec.EXACTLY ? (getHeight() - getPaddingTop() - getPaddingBottom()) / rows : 0;
        // Fewer items than before may leave the old offset past the last page.
        offsetX = Math.min(offsetX, getMaxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The move is clamped to the range. At offset 900 with a maximum of 1000, dx 300 moves
        // only 100 and returns 100, which tells RecyclerView the edge was reached.
        int newOffset = Math.max(0, Math.min(offsetX + dx, getMaxOffset()));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    /**
     * Lays out the items of the one or two pages in view and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        if (pageWidth > 0) {
            // These are the pages that intersect the window. With page width 1000 and offset 1500,
            // firstPage is 1 and lastPage is 2499 / 1000 = 2. At offset 2000 both are 2, so only
            // one page is laid out.
            int firstPage = offsetX / pageWidth;
            int lastPage = (offsetX + pageWidth - 1) / pageWidth;
            int end = Math.min(getItemCount(), (lastPage + 1) * onePageSize);
            for (int i = firstPage * onePageSize; i < end; i++) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                        itemHeight > 0 ? View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY)
                                : getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, view.getLayoutParams().height, true));
                // When the height is not exact, the first measured item fixes the height of every
                // row, so the rows line up even if later items would want another height.
                if (itemHeight == 0) {
                    itemHeight = view.getMeasuredHeight();
                }
                int index = i % onePageSize;
                // left is the page start plus the column start, minus the scroll. With 4 columns,
                // item width 250, page width 1000 and no padding, item 13 sits on page 1 at index
                // 1, column 1. At offset 1000 its left is 1000 + 250 - 1000 = 250.
                int left = getPaddingLeft() + i / onePageSize * pageWidth + index % columns * itemWidth - offsetX;
                int top = getPaddingTop() + index / columns * itemHeight;
                layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            }
        }
        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        // Views scrapped at the start and not reused in this pass go back to the pool instead of
        // staying detached.
        for (int i = scrapList.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrapList.get(i).itemView);
        }
    }

    /**
     * Jumps to the page holding the item.
     */
    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // With 12 per page, item 13 goes to page 1, at one page width. The min keeps the offset
        // from passing the last page.
        offsetX = Math.min(position / onePageSize * getPageWidth(), getMaxOffset());
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getPageCount() * getPageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }
}
