/*
 * Retry control for the like list: a click asks the activity's list helper to show the first page
 * again.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

class LikeListRetryClickListener implements View.OnClickListener {

    final GoodStuffLikeListActivity activity;

    LikeListRetryClickListener(GoodStuffLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listHelper.showPageOne();
    }
}
