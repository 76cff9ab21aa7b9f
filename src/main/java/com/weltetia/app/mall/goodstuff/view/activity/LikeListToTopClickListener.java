/*
 * Scroll-to-top control for the like list; a click scrolls the activity's recycler view to its
 * top, and does nothing while that view is still null.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

class LikeListToTopClickListener implements View.OnClickListener {

    final GoodStuffLikeListActivity activity;

    LikeListToTopClickListener(GoodStuffLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recyclerView != null) {
            activity.recyclerView.toTop();
        }
    }
}
