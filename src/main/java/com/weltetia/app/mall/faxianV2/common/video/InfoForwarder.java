/*
 * Passes MediaPlayer info events on to the TextureVideoView's outer info listener, if one is set,
 * and ignores that listener's answer.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;

class InfoForwarder implements MediaPlayer.OnInfoListener {
	final TextureVideoView textureView;

	InfoForwarder(TextureVideoView textureVideoView){
		this.textureView = textureVideoView;
	}


	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (textureView.onInfoListener != null) {
			textureView.onInfoListener.onInfo(mp, what, extra);
		}
		// The event is always reported to MediaPlayer as unhandled.
		return false;
	}
}
