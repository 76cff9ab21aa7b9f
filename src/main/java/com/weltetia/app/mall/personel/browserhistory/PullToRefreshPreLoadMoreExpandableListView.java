/*
 * A pull-to-refresh expandable list that refreshes only when pulled from the top and shows a
 * loading-more footer below its rows. init() runs once from the constructor chain. It adds the
 * footer, a retry listener and a scroll listener, and hands this view to both listeners. The
 * ILoadMore state methods each pass one LoadingMoreLayout.FooterState to the footer. The caller
 * chooses which state to show after each load.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.ILoadMore;
import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.handmark.pulltorefresh.library.LoadingMoreLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.internal.IListViewLoadMore;

public class PullToRefreshPreLoadMoreExpandableListView extends PullToRefreshExpandableListView implements ILoadMore, IListViewLoadMore {
    protected LoadingMoreLayout mLoadingMoreLayout;
    protected Context mContext;
    /**
     * Defaults to 5. setPreLastPosition replaces it as given, with no range check.
     */
    protected int mPreLastPosition = 5;
    /**
     * Stays null until setOnLoadMoreListener is called.
     */
    protected LoadMoreListener mLoadMoreListener;

    public PullToRefreshPreLoadMoreExpandableListView(Context context) {
        this(context, null);
    }

    public PullToRefreshPreLoadMoreExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This assignment must come before init(), because init builds the footer from mContext.
        mContext = context;
        init();
    }

    protected void init() {
        // Only pull-from-start refresh is enabled, so loading more at the end goes through the
        // footer rather than a pull gesture.
        setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLoadingMoreLayout = new LoadingMoreLayout(mContext);
        mLoadingMoreLayout.setOnRetryListener(new LoadMoreRetryListener(this));
        // The footer is added with null data and isSelectable false, so tapping it does not select
        // a list item.
        getRefreshableView().addFooterView(mLoadingMoreLayout, null, false);
        setOnScrollListener(new PreLoadScrollListener(this));
    }

    @Override
    public void setReachEndInvisible() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.REACH_END_INVISIBLE);
    }

    public void setPreLastPosition(int preLastPosition) {
        mPreLastPosition = preLastPosition;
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
