package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

/**
 * Sends the title's back button through onBackPressed, as the system back key does.
 */
class ChannelBackClickListener implements View.OnClickListener {
    final VideoLiveChannelPageActivity activity;

    ChannelBackClickListener(VideoLiveChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
