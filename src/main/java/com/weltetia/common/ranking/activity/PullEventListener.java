/*
 * Hides the hot-event page's title while the list is being pulled and shows it again when pulling
 * ends.
 */
package com.weltetia.common.ranking.activity;

import android.support.v7.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉时隐藏标题栏，回到初始状态时再显示
 */
class PullEventListener implements PullToRefreshBase.OnPullEventListener<RecyclerView> {
    final RankHotEventActivity activity;

    PullEventListener(RankHotEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Any state other than RESET hides the title. Example: PULL_TO_REFRESH or REFRESHING
        // passes true; RESET passes false and shows the title.
        RankHotEventActivity.setTitleHidden(activity, state != PullToRefreshBase.State.RESET);
    }
}
