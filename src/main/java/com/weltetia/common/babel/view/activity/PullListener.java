/*
 * Pull-event listener on the refresh list of BabelModuleLayout. It calls
 * setEmptyViewVisible(false) on pull events.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.RecyclerView;

import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

/**
 * 下拉过程中隐藏回到顶部按钮
 */
class PullListener implements SimpleVerticalPullToRefreshBase.OnPullEventListener<RecyclerView> {
    final BabelModuleLayout layout;

    PullListener(BabelModuleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPullEvent(SimpleVerticalPullToRefreshBase<RecyclerView> refreshView, SimpleVerticalPullToRefreshBase.State state, SimpleVerticalPullToRefreshBase.Mode direction) {
        // Every state except RESET hides the view. RESET leaves visibility unchanged, so
        // ScrollListener decides it again on the next scroll.
        if (state != SimpleVerticalPullToRefreshBase.State.RESET) {
            layout.setEmptyViewVisible(false);
        }
    }
}
