/*
 * Hosts a pull-to-refresh container whose RecyclerView shows floors handed to a BabelEngine, along
 * with optional empty and footer views. initPullToRefresh must run first: it creates
 * refreshLayout, the header loading view and the RecyclerView, and it registers listeners that
 * each receive this layout. Most methods skip their work while those views are null, but
 * setFloorList always calls babelEngine, so setBabelEngine must run before it. The footer can be
 * set before or after the engine, because whichever setter runs second attaches it. totalDy is
 * reset to 0 when floors are replaced or the list jumps to the top, and set to -1 by
 * scrollToPosition.
 */
package com.weltetia.common.babel.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.common.utils.view.SizeChangeNotifyFrameLayout;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FooterView;
import com.weltetia.common.babel.presenter.contract.PageListener;
import com.weltetia.common.babel.view.view.nesting.PullToRefreshParentRecyclerView;
import com.weltetia.common.babel.view.view.pullToRefresh.BabelLoadingView;
import com.weltetia.common.babel.view.view.pullToRefresh.BabelPullToRefreshHandler;
import com.weltetia.common.model.verticalpulltorefresh.LoadingLayouts;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装楼层布局、下拉刷新、背景、加载更多、Babel异常状态页等对象
 */
public class BabelModuleLayout extends SizeChangeNotifyFrameLayout{
    /**
     * Stays null until initPullToRefresh runs, which is why the public methods test it before use.
     */
    PullToRefreshParentRecyclerView refreshLayout;
    PageListener pageListener;
    private RecyclerView recyclerView;
    private BabelLoadingView loadingView;
    private View emptyView;
    FooterView footerView;
    BabelEngine babelEngine;

    boolean isRefreshing = false;
    /**
     * Set to 0 by setFloorList and scrollToTop, and to -1 by scrollToPosition.
     */
    int totalDy = 0;

    /**
     * Bound to the main looper, so a task posted from any thread runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public BabelModuleLayout(@NonNull Context context) {
        super(context);
    }

    public BabelModuleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelModuleLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBabelEngine(BabelEngine engine) {
        // A footer set before the engine is attached here; recyclerView is only non-null after
        // initPullToRefresh, so that should be called first.
        babelEngine = engine;
        if (footerView != null) {
            babelEngine.attachFooterView(recyclerView, (View) footerView);
        }
    }

    /**
     * 初始化吊顶刷新控件
     * @param pullEnable 是否允许下啦刷新
     */
    public void initPullToRefresh(boolean pullEnable) {
        // The refresh layout becomes the only child this method adds to the frame, and its
        // getRefreshableView later supplies the RecyclerView.
        refreshLayout = new PullToRefreshParentRecyclerView(getContext());
        refreshLayout.setPullEnabled(pullEnable);
        addView(refreshLayout);
        refreshLayout.setScrollingWhileRefreshingEnabled(true);
        BabelPullToRefreshHandler loadingLayouts = new BabelPullToRefreshHandler();
        refreshLayout.setLoadingLayouts(loadingLayouts);
        // The header view comes from the same handler that is installed as loading layouts, for
        // the PULL_FROM_START mode, and is cast to BabelLoadingView so its loading callback can be
        // set.
        loadingView = (BabelLoadingView) loadingLayouts.createLoadingView(
                getContext(),
                SimpleVerticalPullToRefreshBase.Mode.PULL_FROM_START);
        loadingView.setLoadingCallback(new LoadingStateListener(this));
        refreshLayout.setHeaderLoadingView(loadingView);
        refreshLayout.setBackgroundColor(Color.WHITE);
        refreshLayout.setOnPullStateListener(new RefreshListener(this));
        refreshLayout.setOnPullEventListener(new PullListener(this));
        recyclerView = refreshLayout.getRefreshableView();

        recyclerView.addOnScrollListener(new ScrollListener(this));
    }

    /**
     * 设置空视图
     * @param emptyView 空视图
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 空视图的显示和隐藏
     * @param visible 显示
     */
    public void setEmptyViewVisible(boolean visible) {

        if (emptyView != null) {
            if (visible) {
                emptyView.setVisibility(VISIBLE);
            } else {
                emptyView.setVisibility(GONE);
            }
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setFooterView(FooterView footerView) {
        // The footer is cast to View when it is attached, so a non-View is rejected here; null is
        // allowed and is passed on as is.
        if (footerView != null && !(footerView instanceof View)) {
            throw new IllegalStateException("footerView must be a View!");
        }
        this.footerView = footerView;
        if (babelEngine != null) {
            babelEngine.attachFooterView(recyclerView, (View) this.footerView);
        }
    }

    public void setRefreshBackgroundColor(String color) {
        if (refreshLayout != null) {
            try {
                // An empty or invalid string, or a parse exception, leaves the white background
                // set in initPullToRefresh in place.
                if (!TextUtils.isEmpty(color) && ColorUtils.isValidColor(color)) {
                    refreshLayout.setBackgroundColor(Color.parseColor(color));
                }
            } catch (Exception e) {
                // 颜色无法解析时保持原背景
            }
        }
    }

    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
    }

    public void setFloorList(@Nullable List<FloorEntity> floorEntities, boolean isRefresh) {
        totalDy = 0;
        // Stagger mode is read only from the first floor's page info, so a null or empty list, or
        // a first floor without page info, gives false.
        boolean isStagger = floorEntities != null
                && !floorEntities.isEmpty()
                && floorEntities.get(0).p_babelPageInfo != null
                && floorEntities.get(0).p_babelPageInfo.isStagger();
        babelEngine.setFloors(floorEntities, isRefresh, isStagger);
        // Runs after the engine has set the floors, so it clears any leftover non-RecyclerView
        // siblings in the list's parent.
        removeNonRecyclerViews();
    }

    /**
     * 移除recyclerView父视图下除RecyclerView外的其他视图
     */
    private void removeNonRecyclerViews() {
        if (recyclerView == null || recyclerView.getParent() == null) return;
        try {
            // 移除除了RecyclerView外其他视图
            ViewGroup parent = ((ViewGroup) recyclerView.getParent());
            int childCount = parent.getChildCount();
            // Children are collected first and removed afterwards, because removing inside the
            // index loop would shift later children down and skip some of them.
            List<View> removeList = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View childAt = parent.getChildAt(i);
                if (!(childAt instanceof RecyclerView)) {
                    removeList.add(childAt);
                }
            }
            for (int i = 0, size = removeList.size(); i < size; i++) {
                parent.removeView(removeList.get(i));
            }
        } catch (Throwable e) {
            // 忽略移除视图时的异常
        }

    }

    public void hideRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(GONE);
        }
    }

    public void scrollToPosition(int position, int offset, boolean smooth, int baseOffset) {
        // This is set before the early return, so an invalid position still marks totalDy as -1.
        totalDy = -1;
        if (position < 0 || recyclerView == null) return;

        recyclerView.stopScroll();

        // For example, offset 20 and baseOffset -20 give 0, so a non-smooth call uses plain
        // scrollToPosition. A smooth call always goes through scrollToPositionWithOffset, even
        // with a zero offset.
        final int realOffset = offset + baseOffset;

        if (realOffset == 0 && !smooth) {
            recyclerView.scrollToPosition(position);
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, realOffset);
        } else {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset
                    (position, realOffset);
        }

    }

    public void scrollToTop() {
        // The list only jumps when the adapter has items, and auto loading is turned off after the
        // jump; the empty view is hidden in every case.
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter
                ().getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
            totalDy = 0;
            babelEngine.setAutoLoadEnabled(false);
        }
        setEmptyViewVisible(false);
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            // The loading view is not hidden here; it is switched back to its default look.
            loadingView.showDefaultLoadingView();
        }
    }

    public void setLoadingText(String text) {
        if (loadingView != null) {
            loadingView.showGameLoadingView(text);
        }
    }

    public void scrollToTopDelayed() {
        if (refreshLayout != null && refreshLayout.getVisibility() == View.VISIBLE) {
            // Posting delays the scroll until the current main-thread message finishes, and it
            // only happens while the refresh layout is visible.
            mHandler.post(new ScrollToTopTask(this));
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (refreshLayout != null) {
            LoadingLayouts loadingLayouts = refreshLayout.getLoadingLayouts();
            // The instanceof check matches the handler type that initPullToRefresh installs, so
            // only that handler is told about the configuration change.
            if (loadingLayouts != null && loadingLayouts instanceof BabelPullToRefreshHandler) {
                ((BabelPullToRefreshHandler) loadingLayouts).onConfigChanged();
            }
        }
    }

}
