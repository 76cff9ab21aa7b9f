/*
 * Ties the player's UI to the lifecycle of the video surface. When the surface appears, it marks
 * the player attached, restores the saved position, and in full screen shows the bars and the
 * close button. When the surface goes away, it saves the position and, outside full screen, stops
 * playback and hides the bars.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.graphics.SurfaceTexture;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.ArticleVideoTimer;

class PlayerSurfaceListener implements TextureVideoView.SurfaceEventListener {

	final Player player;

	PlayerSurfaceListener(Player player) {
		this.player = player;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface,
										  int width, int height) {
		player.mAttached = true;
		// This runs once, because clearing mControlsEnabled keeps a later surface from entering
		// full screen again.
		if ("babel".equals(player.mSource) && player.mControlsEnabled) {
			player.mControlsEnabled = false;
			player.enterFullScreen();
		}
		// TextureVideoView drops this seek if the player has not been prepared yet.
		if (!player.mVideoView.isPlaying()) {
			player.mVideoView.seekTo(player.mSeekPosition);
		}
		if (player.mFullScreen) {
			if (player.mVideoView.isPlaying()) {
				// Removing first leaves a single pending message 1, posted 4 seconds out.
				player.mControlsHandler.removeMessages(1);
				player.mControlsHandler.sendMessageDelayed(
						player.mControlsHandler.obtainMessage(1),
						4000L);
			}
			player.mTopView.setVisibility(View.VISIBLE);
			player.mBottomView.setVisibility(View.VISIBLE);
			player.updatePausePlay();
		}
		if(player.mFullScreen){
			player.mCloseView.setVisibility(View.VISIBLE);
		} else {
			player.mCloseView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onSurfaceDestroyed() {
		if (!ArticleVideoTimer.isDestoryed) {
			ArticleVideoTimer.getInstance().stop();
		}
		player.mAttached = false;
		// getCurrentPosition returns 0 outside a playback state, so the > 0 check keeps the last
		// saved position instead.
		if (player.mVideoView.getCurrentPosition() > 0) {
			player.mSeekPosition = player.mVideoView.getCurrentPosition();
		}

		if (!player.mFullScreen) {
			player.showStoppedState(true);
			if (!player.mCompleted) {
				player.mVideoView.stopPlayback();
			}
			player.mTopView.setVisibility(View.GONE);
			player.mBottomView.setVisibility(View.GONE);
		}
		// Returning false tells TextureView not to release the SurfaceTexture itself.
		return false;
	}
}
