package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;

class ErrorForwarder implements MediaPlayer.OnErrorListener {
	final TextureVideoView textureView;

	ErrorForwarder(TextureVideoView textureVideoView){
		this.textureView = textureVideoView;
	}


	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (textureView.onErrorListener != null) {
			textureView.onErrorListener.onError(mp, what, extra);
		}
		// Returning false makes MediaPlayer call the completion listener after the error. The
		// view's state is not set to error here.
		return false;
	}
}
