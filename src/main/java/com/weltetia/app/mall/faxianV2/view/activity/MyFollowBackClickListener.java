package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * The title's back button closes the follow list.
 */
class MyFollowBackClickListener implements View.OnClickListener {
    final MyFollowActivity activity;

    MyFollowBackClickListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
