/*
 * Keeps a video card's cover, playerBackground, in step with its player: every event that ends or
 * resets playback makes the cover visible, and the play-when-ready flag toggles it.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.view.view.BabelVideoPlayerView;

/**
 * The card's cover picture hides while the video plays and shows again once it stops, ends, fails
 * or is released.
 */
class VideoStateListener implements BabelVideoPlayerView.PlayerStateListener {
    final BabelVideoView videoView;

    VideoStateListener(BabelVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * A newly created player starts with the cover shown.
     */
    @Override
    public void onCreatePlayer() {
        videoView.playerBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onError(int what, int extra) {
        videoView.playerBackground.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onCompletion() {
        videoView.playerBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady true hides the cover and false shows it. playbackState is ignored, so
        // buffering while set to play keeps the cover hidden.
        videoView.playerBackground.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
    }

    @Override
    public void release() {
        videoView.playerBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void playBtnOnClick(boolean playWhenReady) {
        // A tap on the play button applies the same rule as onPlayerStateChanged.
        videoView.playerBackground.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
    }
}
