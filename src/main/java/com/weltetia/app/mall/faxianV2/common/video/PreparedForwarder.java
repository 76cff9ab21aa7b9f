/*
 * Handles MediaPlayer prepare for a TextureVideoView: it marks the view PREPARED, copies the video
 * size onto it, starts playback if a start was requested earlier, calls the outer prepared
 * listener, then re-lays out the view.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;
import android.util.Log;

class PreparedForwarder implements MediaPlayer.OnPreparedListener {
	final TextureVideoView textureView;

	PreparedForwarder(TextureVideoView textureVideoView){
		this.textureView = textureVideoView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d("TextureVideoView","prepare  "+Thread.currentThread().getName());
		textureView.mCurrentState = TextureVideoView.STATE_PREPARED;
		com.weltetia.corelib.utils.Log.d(textureView.TAG, "onPrepared " + mp.getVideoWidth() + "   " + mp.getVideoHeight());
		textureView.mVideoWidth = mp.getVideoWidth();
		textureView.mVideoHeight = mp.getVideoHeight();
		// start() now passes isInPlaybackState, so the player really starts; without a pending
		// target the view stays PREPARED.
		if (textureView.mTargetState == TextureVideoView.STATE_PLAYING) {
			textureView.start();
		}
		if (textureView.onPreparedListener != null) {
			textureView.onPreparedListener.onPrepared(mp);
		}
		// Re-measuring and requesting layout let onMeasure fit the view to the new video size.
		textureView.measure(textureView.mVideoWidth, textureView.mVideoHeight);
		textureView.requestLayout();
	}
}
