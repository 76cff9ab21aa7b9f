/*
 * Tracks scrolling of the home list to keep the floor controller's bar offsets current, post
 * scroll events through EventBus and drive recommendation loading. onScroll decides from the list
 * position whether recommendations may load, and onScrollStateChanged loads them only once
 * scrolling stops.
 */
package com.weltetia.app.mall.home;

import android.view.View;
import android.widget.AbsListView;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class HomeListScrollListener implements android.widget.AbsListView.OnScrollListener {
    private boolean canLoadRecommend;
    /**
     * Limits the tracking event to the first load after arming; it is re-armed whenever the first
     * item's bottom nears the list bottom.
     */
    private boolean firstRecommendLoad;

    final JDHomeFragment fragment;

    HomeListScrollListener(JDHomeFragment fragment) {
        this.fragment = fragment;
        canLoadRecommend = false;
        firstRecommendLoad = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (Log.D) {
            Log.i(fragment.TAG, (new StringBuilder()).append("onScrollStateChanged-splash:").append(state).toString());
        }
        fragment.scrollState = state;
        // Bar heights are refreshed before the controller and the stop event read them.
        fragment.floorController.topOffset = fragment.getTopBarHeight();
        fragment.floorController.bottomOffset = fragment.getBottomBarHeight();
        fragment.floorController.onScrollStateChanged(view, state);
        String s;
        // State 0 is AbsListView's idle state; only then are the stop event and the scroll offset
        // sent.
        if (state == 0) {
            s = "home_scroll_stop";
            EventBus.getDefault().post(new FloorEvent(s, fragment.floorController.topOffset, fragment.floorController.bottomOffset));
            fragment.updateScrollOffset(fragment.getTop());
        } else {
            EventBus.getDefault().post(new FloorEvent("home_on_scroll"));
        }
        if (state == 0) {
            if (canLoadRecommend && fragment.recommendProductManager != null) {
                fragment.recommendProductManager.loadRecommendData();
                if (firstRecommendLoad) {
                    firstRecommendLoad = false;
                    JDMtaUtils.onClickWithPageId(fragment.thisActivity, "Home_ProductList", getClass().getName(), "Home_Main");
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (Log.D) {
            Log.i(fragment.TAG, (new StringBuilder()).append("onScroll-splash").toString());
        }
        fragment.floorController.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (fragment.homeAdapter != null) {
            View firstView = fragment.listView.getChildAt(0);
            int firstViewTopOffset = firstView == null ? 0 : firstView.getTop();
            int firstViewBottomOffset = firstView == null ? 0 : firstView.getBottom();
            // Latches once position 3 becomes visible, e.g. first 1 with 3 visible gives 4, and it
            // is not cleared here.
            if (!fragment.hasScrolledDown && firstVisibleItem + visibleItemCount > 3) {
                fragment.hasScrolledDown = true;
            }
            if (firstVisibleItem == 0) {
                fragment.updateScrollOffset(-firstViewTopOffset);
                int listViewHeight = fragment.listView.getHeight();
                int distanceToBottom = firstViewBottomOffset - listViewHeight;
                // Armed only while the first item's bottom lies less than 400 pixels below the
                // list bottom and no recommendation is loaded yet, e.g. bottom 1500 in a 1200-tall
                // list gives 300.
                if (fragment.recommendEnabled && firstViewBottomOffset > 0 && listViewHeight > 0 && distanceToBottom < 400 && !fragment.recommendProductManager.getRecommendUtil().isHasRecommend()) {
                    canLoadRecommend = true;
                    firstRecommendLoad = true;
                } else {
                    canLoadRecommend = false;
                }
            } else {
                // With 20 items, first 14 and 3 visible gives 17, which is above 16, so loading is
                // allowed near the end.
                canLoadRecommend = fragment.recommendEnabled && firstVisibleItem + visibleItemCount > totalItemCount - 4;
            }
        }
    }
}
