/*
 * Grid view that refreshes by pulling from the top and shows a load-more footer at the bottom.
 * Construction builds the footer, adds it to the grid and registers retry and last-item listeners
 * that are given this view. Callers then drive the footer through the ILoadMore methods: reset,
 * success, failure or end. The footer can be removed and added again, and a flag keeps it from
 * being added twice.
 */
package com.weltetia.app.mall.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.ILoadMore;
import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.handmark.pulltorefresh.library.LoadingMoreLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PullToRefreshLoadMoreGridView extends PTRGridViewWithHeaderAndFooter implements ILoadMore {

    private Context mContext;
    /**
     * 加载loading
     */
    LoadingMoreLayout mLoadingMoreLayout;
    private View mFooterLoadingView;
    /**
     * 加载更多监听
     */
    LoadMoreListener mLoadMoreListener;
    /** 已经显示“加载更多”的View */
    private boolean mHasLoadingMoreView = false;

    public PullToRefreshLoadMoreGridView(Context context) {
        this(context, null);
    }

    public PullToRefreshLoadMoreGridView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
        // init runs after the context field is set because it builds the footer from that context.
        init();
    }

    /**
     * 设置mLoadingMoreLayout
     */
    private void init() {
        setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLoadingMoreLayout = new LoadingMoreLayout(mContext);
        mFooterLoadingView = mLoadingMoreLayout.findViewById(R.id.loading_layout);
        // The footer layout and its inner loading view both get a fixed height of 30 dp converted
        // to pixels.
        mLoadingMoreLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30.0F)));
        mFooterLoadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30.0F)));
        // 点击重试
        mLoadingMoreLayout.setOnRetryListener(new LoadMoreGridRetryListener(this));

        // The footer is attached and reset before the last-item listener is set, so the grid
        // starts with it in place.
        addLoadingMoreView();
        setOnLastItemVisibleListener(new LoadMoreGridLastItemListener(this));

    }

    /**
     * 重置底部状态
     */
    @Override
    public void resetFooter() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.RESET);
    }

    /**
     * 加载更多成功
     */
    @Override
    public void setLoadingMoreSucceed() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING_SUCCESS);
    }

    /**
     * 加载更多失败
     */
    @Override
    public void setLoadingMoreFailed() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING_FAILED);
    }

    /**
     * 到达终点
     */
    @Override
    public void setReachEnd() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.REACH_END);
    }

    @Override
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * 添加底部的“加载更多”的View
     */
    public void addLoadingMoreView() {
        // Adds only when the flag is clear and the footer has no parent, so repeated calls do
        // nothing.
        if (!mHasLoadingMoreView && mLoadingMoreLayout.getParent() == null) {
            getRefreshableView().addFooterView(mLoadingMoreLayout, null, false);
            resetFooter();
            mHasLoadingMoreView = true;
        }
    }

    /**
     * 移除底部的“加载更多”的View
     */
    public void removeLoadingMoreView() {
        if (mHasLoadingMoreView) {
            getRefreshableView().removeFooterView(mLoadingMoreLayout);
            // Any parent still holding the footer after the grid removes it also drops it, so a
            // later addLoadingMoreView finds no parent and can add it again.
            ViewParent parent = mLoadingMoreLayout.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mLoadingMoreLayout);
            }
            // The footer is marked as reaching the end before the flag is cleared.
            setReachEnd();
            mHasLoadingMoreView = false;
        }
    }

}
