/*
 * Stand-in for the pull-to-refresh library's PullToRefreshLoadMoreScrollView
 * (com.handmark.pulltorefresh.library), which is not served by any registry. Written from this
 * app's calls only.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scroll view that refreshes when pulled and tells when its content has been scrolled to the
 * bottom, so that the page can load more.
 */
public class PullToRefreshLoadMoreScrollView extends PullToRefreshScrollView {

    private PullScrollView.OnMyScrollListener mOnScrollListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mAtBottom;

    public PullToRefreshLoadMoreScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshLoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((PullScrollView) getRefreshableView()).setOnMyScrollListener(new PullScrollView.OnMyScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                checkBottom();
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(l, t, oldl, oldt);
                }
            }
        });
    }

    /**
     * Calls the last-item listener once each time the bottom is reached.
     */
    private void checkBottom() {
        View child = mRefreshableView.getChildAt(0);
        boolean atBottom = child != null && child.getHeight() > mRefreshableView.getHeight()
                && mRefreshableView.getScrollY() + mRefreshableView.getHeight() >= child.getHeight();
        if (atBottom && !mAtBottom && mOnLastItemVisibleListener != null) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
        mAtBottom = atBottom;
    }

    public void setOnScrollListener(PullScrollView.OnMyScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }
}
