package com.weltetia.common.babel.view.view;

import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * Reports the inline player's button taps with this floor's ids, and keeps the voice state that
 * every player view starts from.
 */
class VideoMtaListener implements AutoReportPlayer.MtaListener {
    final BabelVideoPlayerView playerView;

    VideoMtaListener(BabelVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onPlayBtnClick(boolean play) {
        this.playerView.reportClick(play ? "Babel_VideoPlay" : "Babel_VideoPause");
    }

    @Override
    public void onVoiceBtnClick(boolean voiceOn) {
        BabelVideoPlayerView.isVoiceOn = voiceOn;
        this.playerView.reportClick("Babel_VideoVoice");
    }
}
