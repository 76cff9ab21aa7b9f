package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * Footer retry of the follow list: asks for the next page again.
 */
class MyFollowRetryListener implements View.OnClickListener {
    final MyFollowActivity activity;

    MyFollowRetryListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMore();
    }
}
