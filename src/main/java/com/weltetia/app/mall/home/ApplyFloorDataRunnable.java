/*
 * Applies a parsed floor list to the home fragment once HomeDataCallback has a non-empty result.
 * It ends the pull refresh, keeps the response in the fragment's static lastResponse and shows the
 * floors. It then recolours the search bar for the current scroll position, creates or updates the
 * recommendation adapter, and asks WebViewFloorCtrl to check auto display.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.home.floor.common.WebViewFloorCtrl;
import com.weltetia.app.mall.home.floor.view.adapter.HomeRecommendProductAdapter;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;

final class ApplyFloorDataRunnable implements Runnable {
    final HomeDataCallback callback;
    final HttpGroup.HttpResponse response;
    final ArrayList floorList;

    ApplyFloorDataRunnable(HomeDataCallback callback, HttpGroup.HttpResponse response, ArrayList floorList) {
        this.callback = callback;
        this.response = response;
        this.floorList = floorList;
    }

    @Override
    public void run() {
        callback.fragment.pullToRefreshListView.onRefreshComplete();
        JDHomeFragment.lastResponse = this.response;
        callback.fragment.showFloors(this.floorList);

        if (callback.fragment.searchBar != null) {
            boolean visible = callback.fragment.searchLayout != null && callback.fragment.searchLayout.getVisibility() == View.VISIBLE;
            int scrollY = JDHomeFragment.getScrollOffset(callback.fragment);
            // There are three cases. If the search layout is visible and scrolled (for example
            // scrollY 120), the colour follows that offset. If it is visible at the top (0 or
            // less), it takes the initial visible colour. If it is hidden, it takes the hidden
            // colour.
            if (visible) {
                if (scrollY > 0) {
                    callback.fragment.searchBar.changeSearchBarColorVarScrolling(scrollY);
                } else {
                    callback.fragment.searchBar.initSearchBarColor(true);
                }
            } else {
                callback.fragment.searchBar.initSearchBarColor(false);
            }
        }

        // On the first pass a footer counts whenever footerRoot exists. Later passes also require
        // footerRoot to be attached to a parent, and the adapter is notified only when that flag
        // actually changes.
        if (callback.fragment.recommendAdapter == null) {
            boolean hasFooter = callback.fragment.footerRoot != null;
            callback.fragment.recommendAdapter = new HomeRecommendProductAdapter(
                    callback.fragment.thisActivity,
                    callback.fragment.recommendHelper.getRecommendUtil(),
                    callback.fragment.footerView,
                    hasFooter);
            callback.fragment.listView.setAdapter(callback.fragment.recommendAdapter);
        } else {
            boolean hasFooter = callback.fragment.footerRoot != null && callback.fragment.footerRoot.getParent() != null;
            if (hasFooter != callback.fragment.recommendAdapter.hasFooter) {
                callback.fragment.recommendAdapter.hasFooter = hasFooter;
                callback.fragment.recommendAdapter.notifyDataSetChanged();
            }
        }

        callback.fragment.footerView.setFooterState(4);
        WebViewFloorCtrl.getInstance().checkAutoDisplay();
    }
}
