/*
 * Ties the title to scroll position. When the first visible row is past position 0 and the title
 * is at alpha 0, it starts the fade; while position 0 is visible, it forces alpha back to 0.
 */
package com.weltetia.common.ranking.author;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 作者头部滚出屏幕后标题淡入，回到顶部时隐藏
 */
class RankAuthorScrollListener extends RecyclerView.OnScrollListener {
    final RankAuthorActivity activity;

    RankAuthorScrollListener(RankAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The layout manager is cast, so the list must use a LinearLayoutManager.
        boolean headerGone = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0;
        // Comparing against exactly 0 keeps the animation from restarting on every scroll event,
        // because the running fade holds alpha at 0.01 or above.
        if (headerGone && activity.titleView.getAlpha() == 0f) {
            RankAuthorActivity.startAnimation(activity);
        } else if (!headerGone) {
            activity.titleView.setAlpha(0f);
        }
    }
}
