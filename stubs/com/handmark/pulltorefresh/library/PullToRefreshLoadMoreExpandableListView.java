/*
 * Stand-in for the pull-to-refresh library's PullToRefreshLoadMoreExpandableListView
 * (com.handmark.pulltorefresh.library), which is not served by any registry. Written from this
 * app's calls only, after the app's own PullToRefreshLoadMoreGridView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.internal.IListViewLoadMore;

/**
 * Expandable list that refreshes when pulled from the top and asks for more rows when its last row
 * shows, with a footer that tells the load state.
 */
public class PullToRefreshLoadMoreExpandableListView extends PullToRefreshExpandableListView implements ILoadMore, IListViewLoadMore {

    protected LoadingMoreLayout mLoadingMoreLayout;
    protected LoadMoreListener mLoadMoreListener;

    public PullToRefreshLoadMoreExpandableListView(Context context) {
        this(context, null);
    }

    public PullToRefreshLoadMoreExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setMode(Mode.PULL_FROM_START);
        mLoadingMoreLayout = new LoadingMoreLayout(context);
        mLoadingMoreLayout.setOnRetryListener(new LoadingMoreLayout.RetryListener() {
            @Override
            public void onRetry() {
                requestMore();
            }
        });
        getRefreshableView().addFooterView(mLoadingMoreLayout, null, false);
        setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                LoadingMoreLayout.FooterState state = mLoadingMoreLayout.getFooterState();
                // No second request while one runs, none past the end, and a failure waits for
                // the retry row.
                if (state != LoadingMoreLayout.FooterState.LOADING
                        && state != LoadingMoreLayout.FooterState.REACH_END
                        && state != LoadingMoreLayout.FooterState.REACH_END_INVISIBLE
                        && state != LoadingMoreLayout.FooterState.LOADING_FAILED) {
                    requestMore();
                }
            }
        });
    }

    private void requestMore() {
        if (mLoadMoreListener != null) {
            mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING);
            mLoadMoreListener.loadMore();
        }
    }

    @Override
    public void setReachEndInvisible() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.REACH_END_INVISIBLE);
    }

    @Override
    public void resetFooter() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.RESET);
    }

    @Override
    public void setLoadingMoreSucceed() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING_SUCCESS);
    }

    @Override
    public void setLoadingMoreFailed() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING_FAILED);
    }

    @Override
    public void setReachEnd() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.REACH_END);
    }

    @Override
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }
}
