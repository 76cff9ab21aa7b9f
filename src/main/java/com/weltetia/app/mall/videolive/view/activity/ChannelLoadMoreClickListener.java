package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

/**
 * Retry in the footer asks for the next page again.
 */
class ChannelLoadMoreClickListener implements View.OnClickListener {
    final VideoLiveChannelPageActivity activity;

    ChannelLoadMoreClickListener(VideoLiveChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMore();
    }
}
