/*
 * Scroll listener for the home list that publishes scroll start and stop events on EventBus, keeps
 * the fragment's scroll offset in step and loads recommended products when scrolling stops near
 * the end. onScroll only computes the nearEnd flag; onScrollStateChanged acts on it once the state
 * is idle, so the load never starts mid-scroll.
 */
package com.weltetia.app.mall.home;

import android.view.View;
import android.widget.AbsListView;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

final class HomeScrollListener implements AbsListView.OnScrollListener {
    final JDHomeFragment fragment;
    /**
     * Set by onScroll when the footer is visible and the bottom of the list is close; read only
     * when scrolling goes idle.
     */
    private boolean nearEnd = false;
    /**
     * Lets the Home_ProductList click event go out once; cleared after sending and set again only
     * in the first-item branch of onScroll.
     */
    private boolean mtaSent = true;

    HomeScrollListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState){
        fragment.scrollState = scrollState;

        int scrollY = fragment.getListScrollY();
        int realHeight = fragment.getRealHeight();
        if (scrollState == SCROLL_STATE_IDLE) {
    		// 停止滑动
        	fragment.onScrollStop();
            EventBus.getDefault().post(new FloorEvent("home_scroll_stop", scrollY, realHeight));

            fragment.setScrollOffset(JDHomeFragment.access$7700(fragment));
        } else {
    		// 滑动

            // 开始滑动的时候更新事件分发组件的状态
            EventBus.getDefault().post(new FloorEvent("home_on_scroll"));

            // Returning here without an observer only happens for non-idle states, where the
            // recommendation load below would not run anyway.
            if (fragment.scrollObserver == null) {
                return;
            }

            fragment.scrollObserver.onScrollStart();

        }

        if (scrollState == SCROLL_STATE_IDLE && nearEnd) { // 开始加载推荐商品
            if (fragment.recommendManager != null) {
                fragment.recommendManager.loadRecommendData();
                if (mtaSent) {
                    mtaSent = false;
                    JDMtaUtils.onClick(fragment.thisActivity,"Home_ProductList",getClass().getName());
                }
            }

        }

    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        if (fragment.listAdapter != null) {
            // getChildAt(0) is the first attached row; its top is zero or negative once the list
            // moves, so -dragY is how far the first item has scrolled up.
            View firstVisibleItemView = fragment.listView.getChildAt(0);
            int dragY = firstVisibleItemView == null ? 0 : firstVisibleItemView.getTop();
            int listHeight = firstVisibleItemView == null ? 0 : firstVisibleItemView.getBottom();
            if (firstVisibleItem == 0) {
                fragment.setScrollOffset(-dragY);
                // Example: first row bottom at 1500 px and list height 1200 px gives 300 < 400, so
                // with the footer visible and no recommendations yet, nearEnd is set.
                if (fragment.footerView != null && fragment.footerView.getVisibility() == View.VISIBLE && listHeight > 0 && fragment.listView.getHeight() > 0 && listHeight - fragment.listView.getHeight() < 400&& !fragment.recommendManager.getRecommendUtil().isHasRecommend()) {
                    nearEnd = true;
                    mtaSent =true;
                } else {
                    nearEnd = false;
                }
            } else {
                // Past the first item, near the end means the last visible position is within four
                // of the total, e.g. 20 + 8 > 30 - 4 with 30 items.
                if (fragment.footerView != null && fragment.footerView.getVisibility() == View.VISIBLE && firstVisibleItem + visibleItemCount > totalItemCount - 4) {
                    nearEnd = true;
                } else {
                    nearEnd = false;
                }
            }
        }
    }
}
