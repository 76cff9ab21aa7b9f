/*
 * Click handler that closes the like-list screen by calling the activity's own onBackPressed, so
 * the usual back handling applies.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

/**
 *
 * Description: 退出 listener
 */
final class LikeListBackListener implements View.OnClickListener {

    final GoodStuffLikeListActivity activity;

    LikeListBackListener(GoodStuffLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }


}
