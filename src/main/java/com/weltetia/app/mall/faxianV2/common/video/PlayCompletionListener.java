package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;

/**
 * A list item's video has played to its end: back to the cover.
 */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final ItemVideoView videoView;

    PlayCompletionListener(ItemVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.stop();
    }
}
