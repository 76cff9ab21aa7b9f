/*
 * Base list view for the good-stuff pages: a pull-to-refresh view whose inner RecyclerView gets a
 * vertical LinearLayoutManager, the subclass's item decoration, a refresh listener and a scroll
 * listener built around this instance. When the user scrolls down near the end, it calls
 * NextPageLoader.loadNextPage at most once per distinct item count. A scroll-position check
 * toggles the activity's IBaseUI progress display. While attached, the view is registered on the
 * default EventBus, so subclasses get events in onEventMainThread.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.goodstuff.model.utils.NextPageLoader;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 优选推荐的复用控件基类
 *
 */
public abstract class GoodStuffBasePullToRefreshRecyclerView extends PullToRefreshRecyclerView {
    /**
     * Must also implement IBaseUI, since checkWhetherTheTopBtnShow casts it to that interface.
     */
    BaseActivity activity;    //父类activity
    NextPageLoader nextPagerLoader; //下一页监听器
    /**
     * Item count at the last next-page request, and 0 until the first one.
     */
    int lastTotalItemCount = 0;

    public GoodStuffBasePullToRefreshRecyclerView(BaseActivity activity, NextPageLoader nextPagerLoader) {
        super(activity);
        this.activity = activity;
        this.nextPagerLoader = nextPagerLoader;
        // 默认情况下，设置垂直线性布局
        getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
        // The subclass override runs before the subclass's own field initializers and constructor
        // body, so it may only use state set above.
        setItemDecoration();
        setOnRefresh();
        //addOnScrollListener
        getRefreshableView().addOnScrollListener(new PullScrollListener(this));
    }

    public abstract void setItemDecoration();

    /**
     * 回到顶部
     */
    public void toTop() {
        getRefreshableView().scrollToPosition(0);
    }

    /**
     * 判断是否显示顶部按钮，当用户上滑到第五条时，显示顶部按钮
     *
     * @param recyclerView
     */
    public void checkWhetherTheTopBtnShow(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Position 4 is the fifth row, so the switch happens once the fifth row is at least
            // partly visible.
            if (layoutManager.findLastVisibleItemPosition() >= 4) {
                ((IBaseUI) activity).showProgress();
            } else {
                ((IBaseUI) activity).hideProgress();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if an object is registered twice, and a view can be attached more than
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public abstract void onEventMainThread(BaseEvent event);

    /**
     * 判断当前页面是否要上拉加载下一页
     *
     * @param recyclerView
     * @param dy
     */
    final void checkWhetherShowNextPage(RecyclerView recyclerView, int dy) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition(); //必须获取真正显示的item,这个方法是显示的item的最后一个
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            // With 20 items the threshold is 16. Last visible 16, dy > 0 and a stored count of 0
            // request the next page and store 20, and later scrolls are skipped until the count
            // changes.
            if (lastVisibleItemPosition >= (totalItemCount - 4)
                    && dy > 0 && totalItemCount != lastTotalItemCount) {
                lastTotalItemCount = totalItemCount;
                //说明到最底部了
                nextPagerLoader.loadNextPage();
            }
        }
    }

    /**
     * 下拉刷新监听器
     */
    private void setOnRefresh() {
        setOnRefreshListener(new PullRefreshListener(this));
    }

}
