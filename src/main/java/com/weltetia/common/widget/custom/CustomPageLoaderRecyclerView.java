/*
 * Extends GoodStuffBasePullToRefreshRecyclerView with a fixed gap above each item, an option to
 * turn off pull-to-refresh, and a back-to-top button. The constructor hides the button and wires
 * its click to toTop, and checkWhetherTheTopBtnShow then shows or hides it from the last visible
 * item position. The gap decoration is added in the constructor, and setItemDecoration is left
 * empty so the parent's constructor adds nothing.
 */
package com.weltetia.common.widget.custom;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.goodstuff.model.utils.NextPageLoader;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffBasePullToRefreshRecyclerView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;

/**
 * 分页加载的列表：下拉刷新与滑到底部时交给 pageLoader 加载，条目之间留 itemSpace 像素，
 * 滑过第五条时显示 topButton，点击它回到顶部
 */
public class CustomPageLoaderRecyclerView extends GoodStuffBasePullToRefreshRecyclerView {

    private final View topButton;

    /**
     * @param canPullRefresh false 时不能下拉刷新
     */
    public CustomPageLoaderRecyclerView(BaseActivity activity, NextPageLoader pageLoader, final int itemSpace, boolean canPullRefresh, View topButton) {
        super(activity, pageLoader);
        this.topButton = topButton;
        getRefreshableView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, the first included, gets itemSpace above it, so the list content
                // also starts itemSpace below the top.
                outRect.top = itemSpace;
            }
        });
        if (!canPullRefresh) {
            // DISABLED turns off pull-to-refresh.
            setMode(Mode.DISABLED);
        }
        if (topButton != null) {
            topButton.setVisibility(GONE);
            topButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toTop();
                }
            });
        }
    }

    /**
     * 条目间距在构造方法里加上：父类构造时调用这里，itemSpace 还没有传进来
     */
    @Override
    public void setItemDecoration() {
    }

    @Override
    public void checkWhetherTheTopBtnShow(RecyclerView recyclerView) {
        if (topButton != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            // Assumes a LinearLayoutManager or a subclass; any other manager throws
            // ClassCastException here. Example: with index 3 as the last visible item the button
            // hides, and at index 4, the fifth item, it shows.
            int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            topButton.setVisibility(last >= 4 ? VISIBLE : GONE);
        }
    }

    /**
     * 回到顶部并下拉刷新，刷新时重新加载第一页
     */
    public void dragPullRefresh() {
        // Scrolls to the top first and then starts the refresh, so the refresh header shows at the
        // top of the list.
        toTop();
        setRefreshing();
    }

    /**
     * 父类把每个列表注册到 EventBus；这个列表不处理事件
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
