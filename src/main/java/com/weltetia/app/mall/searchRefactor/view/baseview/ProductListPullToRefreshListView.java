/*
 * Extends ListView with paging driven by scrolling. onScroll records whether the visible window
 * has come within four rows of the end. When scrolling then stops, onScrollStateChanged fires the
 * internal last-item listener, which switches to LOADING and calls loadMore unless a load is
 * running or the end was reached. The caller reports the outcome through the ILoadMore methods,
 * each of which sets one LoadState. The footer is visible only while LOADING, and scroll events
 * are passed on to an optional external listener.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadMore;
import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.handmark.pulltorefresh.library.internal.IListViewLoadMore;

/**
 * ProductListPullToRefreshListView
 * 功能介绍：自定义上拉加载更多的ListView
 */
public class ProductListPullToRefreshListView extends ListView implements AbsListView.OnScrollListener, ILoadMore, IListViewLoadMore {
    // 自定义footerview
    private View footerView;
    //加载更多的回调
    LoadMoreListener mLoadMoreListener;
    //上拉时候footer的状态标识
    LoadState loadState;
    /**
     * Updated on every onScroll while a last-item listener is set, and read when scrolling becomes
     * idle. It is not cleared after the listener fires.
     */
    private boolean mLastItemVisible;
    private OnLastItemVisibleListener lastItemListener;
    /**
     * Set through setExternalScrollListener. It is needed because init registers this view as the
     * list's own OnScrollListener.
     */
    private AbsListView.OnScrollListener mOnScrollListener;

    public ProductListPullToRefreshListView(Context context) {
        this(context, null);
    }

    public ProductListPullToRefreshListView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    @Override
    protected void layoutChildren() {
        // Any exception thrown while laying out children is printed and dropped, so that layout
        // pass is skipped instead of propagating.
        try {
            super.layoutChildren();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The view shown under the rows while a page loads; none yet leaves the list without one.
     */
    public void setLoadingView(View loadingView) {
        if (loadingView != null) {
            setFooterView(loadingView);
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Added as not selectable and with no data object attached.
        addFooterView(this.footerView, null, false);
    }
    private void init() {
        // The view registers itself here. Calling setOnScrollListener again would replace it and
        // stop paging, so outside code must use setExternalScrollListener instead.
        setOnScrollListener(this);
        loadState = LoadState.RESET;
        setLastItemListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // LOADING and REACH_END ignore the trigger, which blocks a second request while
                // one is running and any request after the end. REACH_END_INVISIBLE still allows
                // loading. The state becomes LOADING before loadMore is called, so a result
                // reported inside loadMore is not overwritten.
                switch(loadState) {
                    case LOADING:
                        break;
                    case RESET:
                    case LOADING_SUCCESS:
                    case LOADING_FAILED:
                    case REACH_END_INVISIBLE:
                        setLoadState(LoadState.LOADING);
                        if(mLoadMoreListener != null) {
                            mLoadMoreListener.loadMore();
                        }
                        break;
                    case REACH_END:
                        break;
                }
            }
        });
    }

    /**
     * 根据不同状态来设置footer View
     *
     * @param loadState 要设置为的状态
     */
    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        // Without a footer view only the state is stored.
        if (footerView != null) {
            // Every state except LOADING hides the footer with GONE, so it takes up no space.
            switch (loadState) {
                case RESET:
                case LOADING_SUCCESS:
                case LOADING_FAILED:
                case REACH_END:
                case REACH_END_INVISIBLE:
                    footerView.setVisibility(View.GONE);
                    break;
                case LOADING:
                    footerView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    public void hideFooter() {
        if (footerView != null) {
            // Removes the footer from the list but keeps the reference, so showFooter can add it
            // back.
            removeFooterView(footerView);
        }
    }

    public void showFooter() {
        // Adds the footer again only when the list has no footer views at all.
        if (getFooterViewsCount() == 0)
            addFooterView(footerView, null, false);
    }


    @Override
    public void setReachEndInvisible() {
        // Each ILoadMore callback below sets one LoadState through setLoadState, which also
        // updates the footer.
        setLoadState(LoadState.REACH_END_INVISIBLE);
    }

    @Override
    public void resetFooter() {
        setLoadState(LoadState.RESET);
    }

    @Override
    public void setLoadingMoreSucceed() {
        setLoadState(LoadState.LOADING_SUCCESS);
    }

    @Override
    public void setLoadingMoreFailed() {
        setLoadState(LoadState.LOADING_FAILED);
    }

    @Override
    public void setReachEnd() {
        setLoadState(LoadState.REACH_END);
    }

    @Override
    public void setOnLoadMoreListener(final LoadMoreListener mLoadMoreListener) {
        this.mLoadMoreListener = mLoadMoreListener;
    }

    public enum LoadState {
        RESET, LOADING, LOADING_SUCCESS, LOADING_FAILED, REACH_END, REACH_END_INVISIBLE
    }

    public final void setLastItemListener(OnLastItemVisibleListener listener) {
        lastItemListener = listener;
    }

    public final void setExternalScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (lastItemListener != null) {
            // Example: with 20 rows, first visible 12 and 5 visible, 17 >= 16, so the flag is
            // true. With first visible 10 the sum is 15, so it is false. An empty list never
            // counts.
            mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 4);
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading triggers only when scrolling comes to rest, so a fling past the threshold fires
        // once, when it stops.
        boolean idle = scrollState == SCROLL_STATE_IDLE;

        if (idle && lastItemListener != null && mLastItemVisible) {
            lastItemListener.onLastItemVisible();
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public interface OnLastItemVisibleListener {

        public void onLastItemVisible();

    }

}
