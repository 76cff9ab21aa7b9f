/*
 * Same paging base as GoodStuffBasePullToRefreshRecyclerView, but driven by a TopButtonPageLoader.
 * The inner RecyclerView gets a vertical LinearLayoutManager, the subclass decoration, a refresh
 * listener and a ScrollListener built around this instance. checkWhetherTheTopBtnShow shows or
 * hides the loader's topButton. checkWhetherShowNextPage calls loadNextPage once per distinct
 * adapter item count when the user scrolls down near the end. While attached, the view stays
 * registered on the default EventBus for onEventMainThread.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.goodstuff.model.utils.TopButtonPageLoader;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 优选推荐的复用控件基类
 */
public abstract class GoodStuffBaseRecyclerView extends PullToRefreshRecyclerView {
    BaseActivity activity;    //父类activity
    /**
     * Supplies both next-page loading and the topButton toggled below.
     */
    TopButtonPageLoader nextPagerLoader; //下一页监听器
    /**
     * Adapter item count when the last page was requested, so one count triggers only one request.
     */
    int lastTotalItemCount = 0;

    public GoodStuffBaseRecyclerView(BaseActivity activity, TopButtonPageLoader nextPagerLoader) {
        super(activity);
        this.activity = activity;
        this.nextPagerLoader = nextPagerLoader;
        // 默认情况下，设置垂直线性布局
        getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
        setItemDecoration();
        setOnRefresh();
        //addOnScrollListener
        getRefreshableView().addOnScrollListener(new ScrollListener(this));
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
            // A last visible position of 3 (the fourth row) hides the button, and 4 or more shows
            // it.
            if (layoutManager.findLastVisibleItemPosition() >= 4) {
                nextPagerLoader.topButton.show();
            } else {
                nextPagerLoader.topButton.hide();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids EventBus's exception on duplicate registration when the view
        // re-attaches.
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
            // With 12 items the threshold is 8. A downward scroll with last visible 9 and stored
            // count 0 loads the next page and stores 12, and the next load needs a different
            // count.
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
