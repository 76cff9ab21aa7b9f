/*
 * Top-level list of a nested-list layout that decides when the pull-to-refresh gesture may start.
 * The pull base asks isReadyForPullStart, which first honours the inner ParentRecyclerView's block
 * flag. It then compares the first child's height with the list height and asks the layout manager
 * for the first visible or first completely visible position. Both position helpers share the
 * visiblePositions buffer, which is resized to the span count for staggered grids.
 * isPullToRefreshEnabled combines a local switch with the base's own setting.
 */
package com.weltetia.common.babel.view.view.nesting;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshRecyclerView;

/**
 * 主要用于嵌套列表的下拉刷新的最上层列表
 */
public class PullToRefreshParentRecyclerView extends SimpleVerticalPullToRefreshRecyclerView {
    /**
     * Local switch read by isPullToRefreshEnabled; it starts true in both constructors, so pulling
     * is on until setPullEnabled(false) is called.
     */
    private boolean pullEnabled;
    /**
     * Reused on every ready check so no array is allocated while scrolling. Resized when the
     * span count changes; every span position is read.
     */
    private int[] visiblePositions;

    public PullToRefreshParentRecyclerView(Context context) {
        super(context);
        pullEnabled = true;
        // The initial size of 2 is replaced by ensureSpanPositions as soon as a staggered grid
        // with a different span count is checked.
        visiblePositions = new int[2];
    }

    public PullToRefreshParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullEnabled = true;
        visiblePositions = new int[2];
    }

    @Override
    protected ParentRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is not passed on; the inner list is built from the context only.
        return new ParentRecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        boolean isReady = false;
        // A block reported by the inner list wins over every position check below.
        if (((ParentRecyclerView) mRefreshableView).isPullStartBlocked()) {
            return false;
        }

        RecyclerView.LayoutManager layoutManager = mRefreshableView.getLayoutManager();

        //CASE_0: layoutManager != null && adapter != null
        if (null != layoutManager && null != mRefreshableView.getAdapter()) {
            //prevent children from NullPointException
            try {
                View firstViewHolder = mRefreshableView.getChildAt(0);

                //CASE_1: contentHeight > recyclerHeight
                if ((null == firstViewHolder ? 0 : firstViewHolder.getHeight()) > mRefreshableView.getHeight()) {
                    //CASE_1.0: itemView'top is top && firstViewPosition is 0
                    if (((null == firstViewHolder ? 0 : firstViewHolder.getTop()) == 0)
                            && (getFirstVisiblePosition(layoutManager) == 0)) {
                        isReady = true;
                    }
                    //CASE_1.1: firstVisiblePosition is 0
                } else if (getFirstCompletelyVisiblePosition(layoutManager) == 0) {
                    isReady = true;
                }
            } catch (Throwable e) {
                // 忽略异常
            }
        }
        return isReady;
    }

    private int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int firstVisiblePosition = -1;

        if (layoutManager instanceof  StaggeredGridLayoutManager) {
            ensureSpanPositions((StaggeredGridLayoutManager) layoutManager);
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(visiblePositions);
            // Staggered grids report one position per span and the smallest is used, e.g. spans
            // [4, 0, 2] give 0.
            firstVisiblePosition = minPosition(visiblePositions);
        } else {
            // Any non-staggered manager is cast to LinearLayoutManager, which GridLayoutManager
            // satisfies; other types throw and are caught by the caller.
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        return firstVisiblePosition;
    }

    private int getFirstCompletelyVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int firstCompletelyVisiblePosition = -1;

        if (layoutManager instanceof  StaggeredGridLayoutManager) {
            ensureSpanPositions((StaggeredGridLayoutManager) layoutManager);
            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(visiblePositions);
            firstCompletelyVisiblePosition = minPosition(visiblePositions);
        } else {
            firstCompletelyVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return firstCompletelyVisiblePosition;
    }

    private void ensureSpanPositions(StaggeredGridLayoutManager layoutManager) {
        // The array is reallocated only when the span count differs, so repeated checks on a
        // steady grid reuse one array.
        if (visiblePositions.length != layoutManager.getSpanCount()) {
            visiblePositions = new int[layoutManager.getSpanCount()];
        }
    }

    private static int minPosition(int[] positions) {
        // The minimum is seeded with the first entry, so the array must hold at least one element.
        int min = positions[0];
        for (int position : positions) {
            min = Math.min(min, position);
        }
        return min;
    }

    public void setPullEnabled(boolean enable) {
        pullEnabled = enable;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        // Both flags must allow pulling: setPullEnabled(false) turns it off even when the base
        // enables it, but true cannot override a base that disables it.
        return pullEnabled && super.isPullToRefreshEnabled();
    }
}
