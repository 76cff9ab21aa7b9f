/*
 * Pull-to-refresh grid with a loading footer for paging. Pulling is allowed only from the start,
 * so further pages come only through the footer. init builds a 30 dp LoadingMoreLayout and adds it
 * as a non-selectable footer. It calls loadMoreData when the last item shows, unless the footer is
 * in the network-error state, and again when the user taps retry. Callers report each outcome
 * through setLoadingMoreSucceed, setLoadingMoreFailed or setReachEnd, which only switch the
 * footer's state. setOnLoadMoreListener has to be called before either callback can fire, because
 * both call mLoadMoreListener directly.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.ILoadMore;
import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.handmark.pulltorefresh.library.LoadingMoreLayout;
import com.weltetia.app.mall.R;
import com.weltetia.common.ui.GridViewWithHeaderAndFooter;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 实现了增加带有进度loading 的底部的 PullToRefreshGridView
 *
 * 用法：
 *     LoadMoreListener mLoadMoreListener = new XXX 以及 setOnLoadMoreListener(mLoadMoreListener);
 *         girdView : setOnLastItemVisibleListener
 *             addLoadingMoreView() && removeLoadingMoreView()
 *                 setLoadingMoreFailed() && setLoadingMoreSucceed() && setReachEnd()
 *                     resetFooter()
 */
public class PullToRefreshLoadMoreGridView extends PTRGridViewWithHeaderAndFooter implements ILoadMore{

    // footer 控制
    private boolean mHasLoadingMoreView = false;
    /**
     * The footer shown below the grid. Its state is the only thing the ILoadMore methods change.
     */
    LoadingMoreLayout mLoadingMoreLayout;
    /**
     * Inner loading view of the footer, given the same 30 dp height as the footer itself.
     */
    private View mFooterLoadingView;
    
    // 上下文
    private Context mContext;
    LoadMoreListener mLoadMoreListener;

    public PullToRefreshLoadMoreGridView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        init();
    }

    public PullToRefreshLoadMoreGridView(Context context){
        // Delegates with null attributes, so both constructors run init.
        this(context,null);
    }

    private void init(){
    	setMode(Mode.PULL_FROM_START);
        mLoadingMoreLayout = new LoadingMoreLayout(mContext);
        mFooterLoadingView = mLoadingMoreLayout.findViewById(R.id.loading_layout);
        mLoadingMoreLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30)));
        mFooterLoadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(30)));
        mLoadingMoreLayout.setOnRetryListener(new LoadingMoreLayout.OnReLoadingListener() {
			@Override
			public void onReTryLoading() {
				// Retry asks for more data again regardless of the footer's current state.
				mLoadMoreListener.loadMoreData();
			}
		});
        addLoadingMoreView();
        setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // In the network-error state, reaching the last item does not load; only retry
                // does.
                if (LoadingMoreLayout.FooterState.NET_WORK_ERROR !=
                        mLoadingMoreLayout.getFooterState()){
                    mLoadMoreListener.loadMoreData();
                }
            }
        });	
    }
    // 重置 footer
    @Override
    public void resetFooter(){
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.RESET);
    }

    @Override
    public void setLoadingMoreSucceed(){
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING_SUCCESS);
    }

    @Override
    public void setLoadingMoreFailed(){
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING_FAILED);
    }

    @Override
    public void setReachEnd() {
        mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.REACH_END);
    }

    // 设置加载更多时回调方法
    @Override
    public void setOnLoadMoreListener(LoadMoreListener l){
        this.mLoadMoreListener = l;
    }

    /**
     * Adds the footer at most once. mHasLoadingMoreView blocks repeat calls, and the parent check
     * skips it while the layout is still attached elsewhere. After adding, the footer state is set
     * to RESET.
     */
    public void addLoadingMoreView(){
        // 不需要再次添加
        if (mHasLoadingMoreView || mLoadingMoreLayout.getParent() != null){ // 若 listview 之前已经有过 footer，有了父容器，也不再添加，防止强制添加引起崩溃
            return;
        }
        GridViewWithHeaderAndFooter grid=getRefreshableView();
        grid.addFooterView(mLoadingMoreLayout,null,false);
        resetFooter();
        mHasLoadingMoreView = true;
    }

    /**
     * Does nothing if the footer was never added. It detaches the footer from the grid and from
     * any parent still holding it, then leaves the state at REACH_END. A later addLoadingMoreView
     * sets it back to RESET.
     */
    public void removeLoadingMoreView(){
        if (!mHasLoadingMoreView){
            return;
        }
        getRefreshableView().removeFooterView(mLoadingMoreLayout);
        // 再次从父容器移除自己
        ViewParent parent = mLoadingMoreLayout.getParent();
        if (parent != null && parent instanceof ViewGroup){
            ((ViewGroup)parent).removeView(mLoadingMoreLayout);
        }
        setReachEnd();
        mHasLoadingMoreView = false;
    }
}
