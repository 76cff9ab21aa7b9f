package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * Footer retry of the follow list: asks for the next page again.
 */
class FollowRetryListener implements View.OnClickListener {
    final FollowActivity activity;

    FollowRetryListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMore();
    }
}
