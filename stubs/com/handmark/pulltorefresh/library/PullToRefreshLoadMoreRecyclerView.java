/*
 * Stand-in for the pull-to-refresh library's PullToRefreshLoadMoreRecyclerView
 * (com.handmark.pulltorefresh.library), which is not served by any registry. Written from this
 * app's calls only.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * RecyclerView that refreshes when pulled from the top and asks for more items when its last
 * item shows. The footer is the adapter's last item; when it is a {@link LoadingMoreLayout} it
 * shows the load state.
 */
public class PullToRefreshLoadMoreRecyclerView extends PullToRefreshBase<RecyclerView> implements ILoadMore {

    public OnLastItemVisibleListener mOnLastItemVisibleListener;
    public boolean mLastItemVisible;
    public RecyclerView.OnScrollListener externalScrollListener;
    protected LoadMoreListener mLoadMoreListener;
    private LoadingMoreLayout.FooterState mFooterState = LoadingMoreLayout.FooterState.RESET;

    public PullToRefreshLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnLastItemVisibleListener = new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                handleLastItemVisible(PullToRefreshLoadMoreRecyclerView.this);
            }
        };
        mRefreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mOnLastItemVisibleListener != null && newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
                if (externalScrollListener != null) {
                    externalScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mLastItemVisible = isLastItemVisible(PullToRefreshLoadMoreRecyclerView.this);
                if (externalScrollListener != null) {
                    externalScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        if (mRefreshableView.getAdapter() == null || mRefreshableView.getAdapter().getItemCount() == 0) {
            return true;
        }
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        if (mRefreshableView.getAdapter() == null || mRefreshableView.getAdapter().getItemCount() == 0) {
            return true;
        }
        return !mRefreshableView.canScrollVertically(1);
    }

    /**
     * True when the adapter's last item is on screen.
     */
    public static boolean isLastItemVisible(PullToRefreshLoadMoreRecyclerView view) {
        RecyclerView recyclerView = view.mRefreshableView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    /**
     * Asks for more unless a load runs, the end is reached or a failure waits for a retry.
     */
    public static void handleLastItemVisible(PullToRefreshLoadMoreRecyclerView view) {
        LoadingMoreLayout.FooterState state = view.mFooterState;
        if (state != LoadingMoreLayout.FooterState.LOADING
                && state != LoadingMoreLayout.FooterState.REACH_END
                && state != LoadingMoreLayout.FooterState.REACH_END_INVISIBLE
                && state != LoadingMoreLayout.FooterState.LOADING_FAILED
                && view.mLoadMoreListener != null) {
            view.setFooterState(LoadingMoreLayout.FooterState.LOADING);
            view.mLoadMoreListener.loadMore();
        }
    }

    /**
     * The footer when it is the adapter's last item and on screen, else null.
     */
    protected FrameLayout getLoadingMoreLayout() {
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || mRefreshableView.getLayoutManager() == null) {
            return null;
        }
        View footer = mRefreshableView.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        return footer instanceof LoadingMoreLayout ? (LoadingMoreLayout) footer : null;
    }

    private void setFooterState(LoadingMoreLayout.FooterState state) {
        mFooterState = state;
        FrameLayout footer = getLoadingMoreLayout();
        if (footer instanceof LoadingMoreLayout) {
            ((LoadingMoreLayout) footer).setFootersState(state);
        }
    }

    public LoadingMoreLayout.FooterState getFooterState() {
        return mFooterState;
    }

    public void setExternalScrollListener(RecyclerView.OnScrollListener listener) {
        externalScrollListener = listener;
    }

    @Override
    public void resetFooter() {
        setFooterState(LoadingMoreLayout.FooterState.RESET);
    }

    @Override
    public void setLoadingMoreSucceed() {
        setFooterState(LoadingMoreLayout.FooterState.LOADING_SUCCESS);
    }

    @Override
    public void setLoadingMoreFailed() {
        setFooterState(LoadingMoreLayout.FooterState.LOADING_FAILED);
    }

    @Override
    public void setReachEnd() {
        setFooterState(LoadingMoreLayout.FooterState.REACH_END);
    }

    @Override
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }
}
