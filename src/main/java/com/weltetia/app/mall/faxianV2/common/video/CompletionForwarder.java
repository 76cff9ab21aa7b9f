/*
 * Handles MediaPlayer completion for a TextureVideoView: it marks the view PLAYBACK_COMPLETE
 * first, so the outer completion listener it then calls already sees the finished state.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;

class CompletionForwarder implements MediaPlayer.OnCompletionListener {
	final TextureVideoView textureView;

	CompletionForwarder(TextureVideoView textureVideoView){
		this.textureView = textureVideoView;
	}


	@Override
	public void onCompletion(MediaPlayer mp) {
		textureView.mCurrentState = TextureVideoView.STATE_PLAYBACK_COMPLETE;
		if (textureView.onCompletionListener != null) {
			textureView.onCompletionListener.onCompletion(mp);
		}
	}
}
