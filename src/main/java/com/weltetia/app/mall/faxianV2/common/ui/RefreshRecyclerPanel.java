/*
 * Builds, inside the container given to onInitContainer, a vertical pull-to-refresh list with
 * load-more paging and an optional back-to-top button. Pulls reach refreshCallback through
 * RefreshForwarder, and scrolling reaches loadMoreCallback, the footer and the button through
 * LoadMoreScrollListener; both read this class's package-private fields when an event fires.
 * loadMoreCallback is also checked once during setup, and every list method besides getItemCount
 * assumes setup has already run.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 带下拉刷新，上拉加载更多的列表UI
 */
public final class RefreshRecyclerPanel extends BaseUi {
    WrapRecyclerView recyclerView;
    private PullToRefreshWrapRecyclerView refreshView;
    private MutiTypeAdapter adapter;
    RefreshCallback refreshCallback;
    LoadMoreCallback loadMoreCallback;
    private LoadMoreRecyclerOnScrollListener loadMoreListener;
    /**
     * Read at setup to decide whether the button is added, and again by the scroll listener on
     * every scroll change.
     */
    boolean showBackToTop = true;
    SimpleDraweeView backToTopButton;
    /**
     * Added to the list on the first load-more trigger; if a load-more callback is set without it,
     * the scroll listener throws.
     */
    View footerView;

    public final void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public final void setLoadMoreCallback(LoadMoreCallback loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    @Override protected final void onInitContainer(Context context, FrameLayout container) {
        //内容区
        refreshView = new PullToRefreshWrapRecyclerView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(refreshView, params);
        //返回顶部按钮
        backToTopButton = new SimpleDraweeView(context);
        if (showBackToTop) {
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int min = DPIUtil.dip2px(10);
            fl.setMargins(0, 0, min, min);
            fl.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            int pad = context.getResources().getDimensionPixelSize(R.dimen.pd_space_width_12);
            backToTopButton.setPadding(pad, pad, pad, pad);
            backToTopButton.setBackgroundResource(R.drawable.button_m_01);
            // Starts hidden; the scroll listener shows it once the list is scrolled far enough.
            backToTopButton.setVisibility(View.GONE);
            backToTopButton.setOnClickListener(new ScrollToTopClickListener(RefreshRecyclerPanel.this));
            container.addView(backToTopButton, fl);
        }
        //刷新handler
        refreshView.setOnRefreshListener(new RefreshForwarder(RefreshRecyclerPanel.this));
        recyclerView = refreshView.getRefreshableView();
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        recyclerView.setPersistentDrawingCache(ViewGroup.PERSISTENT_NO_CACHE);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //适配器
        adapter = new MutiTypeAdapter(context, null);
        recyclerView.setAdapter(adapter);
        //滚动事件
        loadMoreListener = new LoadMoreScrollListener(RefreshRecyclerPanel.this, wrapContentLinearLayoutManager, wrapContentLinearLayoutManager);
        // This is the only stopLoadMore call here, made when no load-more callback exists at
        // setup; setting one later does not repeat this check.
        if (loadMoreCallback == null) {
            loadMoreListener.stopLoadMore(false);
        }
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    public final int getItemCount() {
        // Fails before onInitContainer has created the recycler view; addFooterView relies on this
        // count to address the last position.
        if (recyclerView == null) {
            throw new RuntimeException("Please invoke ensureUI before");
        }
        return recyclerView.getWrapAdapter().getItemCount();
    }

    public final void onRefreshComplete() {
        refreshView.onRefreshComplete();
    }

    public final void addList(List<AdapterItem> list) {
        adapter.addList(list);
    }

    public final void replaceList(List<AdapterItem> list) {
        adapter.setList(list);
    }

    public final List<AdapterItem> getList() {
        return adapter.getList();
    }

    public final MutiTypeAdapter getAdapter() {
        return adapter;
    }

    public final void notifyDataSetChanged() {
        // Skipped while the recycler computes layout, since RecyclerView throws on notifications
        // then; the update is dropped rather than deferred, and hideOverlay does not run.
        if (!recyclerView.isComputingLayout()) {
            recyclerView.getWrapAdapter().notifyDataSetChanged();
            hideOverlay();
        }
    }

    /**
     * 设置一个FooterView，请求下一页时使用
     * @param footerView FooterView
     */
    public final void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public final void addFooterView(View footerView) {
        // Ignores null and footers already attached, so repeated load-more triggers add the footer
        // just once.
        if (footerView != null && !recyclerView.isFooterView(footerView)) {
            recyclerView.addFooterView(footerView);
            recyclerView.getWrapAdapter().notifyItemChanged(getItemCount() - 1);
        }
    }
}
