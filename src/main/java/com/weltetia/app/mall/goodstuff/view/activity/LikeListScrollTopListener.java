/*
 * Click handler that jumps the like list back to its first item.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

/**
 *
 * Description: 回到顶部 listener
 */
final class LikeListScrollTopListener implements View.OnClickListener {

    final GoodStuffLikeListActivity activity;

    LikeListScrollTopListener(GoodStuffLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // If the recycler view does not exist yet, the click is ignored.
        if (activity.recyclerView != null) {
            activity.recyclerView.scrollToPosition(0);
        }

    }


}
