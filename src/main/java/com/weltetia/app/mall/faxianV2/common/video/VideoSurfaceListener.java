package com.weltetia.app.mall.faxianV2.common.video;

import android.graphics.SurfaceTexture;

/**
 * The player's surface: a new surface seeks back to the kept position; when it goes away (e.g. the
 * row scrolls off) the position is kept and, outside full screen, playback stops.
 */
class VideoSurfaceListener implements TextureVideoView.SurfaceEventListener {
    final Player player;

    VideoSurfaceListener(Player player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (!player.videoView.isPlaying() && player.currentPlayPosition > 0) {
            player.videoView.seekTo(player.currentPlayPosition);
        }
    }

    @Override
    public boolean onSurfaceDestroyed() {
        if (player.videoView.getCurrentPosition() > 0) {
            player.currentPlayPosition = player.videoView.getCurrentPosition();
        }
        if (!player.isFullScreen && !player.isOver) {
            player.videoView.stopPlayback();
            player.resetUI(false);
        }
        return false;
    }
}
