/*
 * Reports a page view for the article behind a video card each time its player signals a start.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.view.view.BabelVideoPlayerView;

/**
 * When the card's video starts, its article's page view is reported.
 */
class VideoEventListener implements BabelVideoPlayerView.VideoStartListener {
    final BabelVideoView videoView;

    VideoEventListener(BabelVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoStart() {
        // The floor entity is read at start time; if no floor or no videoInfo is bound yet,
        // nothing is reported.
        if (videoView.mFloorEntity != null && videoView.mFloorEntity.videoInfo != null) {
            videoView.reportPv(videoView.mFloorEntity.videoInfo.articleId);
        }
    }
}
