/*
 * Receives MediaPlayer buffering updates for a TextureVideoView, keeps the latest percent on the
 * view for getBufferPercentage, then passes the event to the view's outer listener if one is set.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;

class BufferingForwarder implements MediaPlayer.OnBufferingUpdateListener {
	final TextureVideoView textureView;

	BufferingForwarder(TextureVideoView textureVideoView){
		this.textureView = textureVideoView;
	}


	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		textureView.mCurrentBufferPercentage = percent;
		if (textureView.onBufferingUpdateListener != null) {
			textureView.onBufferingUpdateListener.onBufferingUpdate(mp, percent);
		}
	}
}
