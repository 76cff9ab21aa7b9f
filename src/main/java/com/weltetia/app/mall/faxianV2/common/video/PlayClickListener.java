package com.weltetia.app.mall.faxianV2.common.video;

import android.view.View;

/**
 * The play button of a list item's video.
 */
class PlayClickListener implements View.OnClickListener {
    final ItemVideoView videoView;

    PlayClickListener(ItemVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        videoView.play();
    }
}
