package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;

class ErrorForwarder implements MediaPlayer.OnErrorListener {
	final TextureVideoView textureView;

	ErrorForwarder(TextureVideoView textureVideoView){
		this.textureView = textureVideoView;
	}


	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		textureView.mCurrentState = TextureVideoView.STATE_ERROR;
		if (textureView.onErrorListener != null) {
			textureView.onErrorListener.onError(mp, what, extra);
		}
		// With an outer error listener (Player) the error ends there; without one (ItemVideoView),
		// returning false makes MediaPlayer call the completion listener, which stops the item.
		return textureView.onErrorListener != null;
	}
}
