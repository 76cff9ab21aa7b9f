/*
 * Passes MediaPlayer video-size changes to the TextureVideoView's outer size listener when one is
 * set, without touching the width and height stored on the view.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;

class VideoSizeForwarder implements MediaPlayer.OnVideoSizeChangedListener {
	final TextureVideoView textureView;

	VideoSizeForwarder(TextureVideoView textureVideoView){
		this.textureView = textureVideoView;
	}


	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (textureView.onVideoSizeChangedListener != null) {
			textureView.onVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
		}
	}
}
