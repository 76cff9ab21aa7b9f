/*
 * Keeps the end-of-video overlay in step with the player. It is hidden when a player is created,
 * when playback is ready and set to play, and when the play button starts play. Completion leaves
 * full screen and shows the overlay.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * 播放状态：播完时盖上“重播”蒙层并退出全屏；重新开始播放时去掉蒙层
 */
class PlayerStateListener implements AutoReportPlayer.OnPlayerStateListener {
    final VideoBuyActivity activity;

    PlayerStateListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreatePlayer() {
        activity.viewHolder.nextContentHelper.hide();
    }

    @Override
    public boolean onError(int what, int extra) {
        // Errors are not handled here; false is returned for every code.
        return false;
    }

    @Override
    public void onCompletion() {
        // Full screen is left before the overlay is shown, so the overlay appears in the normal
        // layout.
        activity.fullScreenHelper.exitFullScreen();
        activity.viewHolder.nextContentHelper.show();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the ready state with playWhenReady set hides it. Any other state, or a paused ready
        // state, leaves it as is.
        if (playWhenReady && playbackState == AutoReportPlayer.STATE_READY) {
            activity.viewHolder.nextContentHelper.hide();
        }
    }

    @Override
    public void playBtnOnClick(boolean playWhenReady) {
        if (playWhenReady) {
            activity.viewHolder.nextContentHelper.hide();
        }
    }
}
