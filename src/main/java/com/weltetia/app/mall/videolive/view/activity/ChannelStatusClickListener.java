package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

/**
 * Retry on the empty-list status page reloads the list from its first page.
 */
class ChannelStatusClickListener implements View.OnClickListener {
    final VideoLiveChannelPageActivity activity;

    ChannelStatusClickListener(VideoLiveChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refresh();
    }
}
