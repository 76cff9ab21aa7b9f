package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * The title's back button closes the follow list.
 */
class FollowBackClickListener implements View.OnClickListener {
    final FollowActivity activity;

    FollowBackClickListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
