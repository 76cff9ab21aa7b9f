/*
 * Hides the top float view while a pull or refresh is under way and shows it again on reset. Each
 * time, it also tells the WebViewFloorController singleton the pull-refreshing state.
 */
package com.weltetia.app.mall.home;

import android.widget.ListView;

import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

class HomePullStateListener implements SimpleVerticalPullToRefreshBase.OnPullEventListener<ListView> {

    final JDHomeFragment fragment;

    HomePullStateListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(SimpleVerticalPullToRefreshBase<ListView> base, SimpleVerticalPullToRefreshBase.State state,
                            SimpleVerticalPullToRefreshBase.Mode direction) {
        if (fragment.topFloatView != null) {
            // 0 and 4 are View.VISIBLE and View.INVISIBLE; checking the current visibility first
            // means each switch happens once per pull, not on every pull event.
            if ((state == SimpleVerticalPullToRefreshBase.State.PULL_TO_REFRESH || state == SimpleVerticalPullToRefreshBase.State.MANUAL_REFRESHING) && fragment.topFloatView.getVisibility() == 0) {
                fragment.topFloatView.setVisibility(4);
                WebViewFloorController.getInstance().setPullRefreshing(true);
            } else if (state == SimpleVerticalPullToRefreshBase.State.RESET && fragment.topFloatView.getVisibility() == 4) {
                fragment.topFloatView.setVisibility(0);
                WebViewFloorController.getInstance().setPullRefreshing(false);
            }
        }
    }
}
