/*
 * Passes MediaPlayer seek-complete events to the TextureVideoView's outer listener when one is
 * set; nothing else on the view changes.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.media.MediaPlayer;

class SeekCompleteForwarder implements MediaPlayer.OnSeekCompleteListener{
	final TextureVideoView textureView;

	SeekCompleteForwarder(TextureVideoView textureVideoView){
		this.textureView = textureVideoView;
	}


	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if(textureView.onSeekCompleteListener !=null){
			textureView.onSeekCompleteListener.onSeekComplete(mp);
		}
	}
}
