/*
 * Forwards XView controller events: an expand request starts the floor animation, while reaching
 * the top and presses go to the fragment. Pull-start and reach-bottom do nothing.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.XView.XViewController;
import com.weltetia.app.mall.home.floor.xview.FloorXViewGuide;

class HomeXViewCallback implements XViewController.ExpandXViewCallback {
    final JDHomeFragment fragment;

    HomeXViewCallback(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExpandRequested() {
        FloorXViewGuide.getInstance().startFloorAnimation();
    }

    @Override
    public void onPullStarted() {
    }

    @Override
    public void onReachedBottom() {
    }

    @Override
    public void onReachedTop() {
        fragment.onXViewReachedTop();
    }

    @Override
    public void onPressed() {
        // A press also ends any refresh still in progress after the fragment updates its XView
        // state.
        fragment.updateXViewState();
        if (fragment.pullToRefreshView.isRefreshing()) {
            fragment.pullToRefreshView.onRefreshComplete();
        }
    }
}
