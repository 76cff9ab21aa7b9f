/*
 * Drives the player's controls. Message 1 calls hide() unless the player is over, and message 0
 * refreshes the seek bar and the time labels, then reposts itself while playing.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final Player player;

	ProgressHandler(Player player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (!player.isOver) {
					player.hide();
				}
				break;

			case 0:
				int position = player.videoView.getCurrentPosition();
				int duration = player.videoView.getDuration();

				if (duration > 0) {
					// The product is taken as a long to avoid int overflow; for example, max 1000,
					// position 30,500 ms and duration 120,000 ms give 254.
					long progress = (long) player.mPlaySeekbar.getMax() * position / duration;
					player.mPlaySeekbar.setProgress((int) progress);
					player.mCurrentTime.setText(player.stringForTime(position));
					player.mTotalTime.setText(player.stringForTime(duration));
				}

				// Update progress again at the next full second.
				if (player.videoView.isPlaying() && !player.mPlaySeekbar.isPressed()) {
					// The delay reaches the next whole second, so at 30,500 ms it waits 500 ms;
					// the updates stop while paused or while the bar is pressed.
					sendMessageDelayed(obtainMessage(0),
							1000 - (position % 1000));
				}
				break;
		}

	}

}
