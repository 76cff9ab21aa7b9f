/*
 * Retry click handler that asks the like-list activity's listHelper to show the first page again.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

/**
 *
 * Description: 重试 listener
 */
final class LikeListPageOneListener implements View.OnClickListener {

    final GoodStuffLikeListActivity activity;

    LikeListPageOneListener(GoodStuffLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.listHelper.showPageOne();
    }


}
