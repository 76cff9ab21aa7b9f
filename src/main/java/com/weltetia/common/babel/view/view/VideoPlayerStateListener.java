/*
 * Forwards each inline player event to the player view's playerStateListener. The field is read on
 * every call, so a listener set or cleared later takes effect at once. With no listener set, void
 * events are dropped and the player's values pass through unchanged.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * Hands the inline player's events on to the listener set on the player view.
 */
class VideoPlayerStateListener implements AutoReportPlayer.OnPlayerStateListener {
    final BabelVideoPlayerView playerView;

    VideoPlayerStateListener(BabelVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onCreatePlayer() {
        if (this.playerView.playerStateListener != null) {
            this.playerView.playerStateListener.onCreatePlayer();
        }
    }

    @Override
    public boolean onError(int what, int extra) {
        // Returns false when no listener is set. Otherwise it returns exactly what the listener
        // answers for this what/extra pair.
        return this.playerView.playerStateListener != null && this.playerView.playerStateListener.onError(what, extra);
    }

    @Override
    public void onCompletion() {
        if (this.playerView.playerStateListener != null) {
            this.playerView.playerStateListener.onCompletion();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (this.playerView.playerStateListener != null) {
            this.playerView.playerStateListener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void playBtnOnClick(boolean playWhenReady) {
        if (this.playerView.playerStateListener != null) {
            this.playerView.playerStateListener.playBtnOnClick(playWhenReady);
        }
    }
}
