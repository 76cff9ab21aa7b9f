package com.weltetia.app.mall.faxianV2.common.video;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 hides the controls unless playback has completed. Message 0 refreshes the seek bar and
 * time labels.
 */
class ProgressHandler extends Handler {

	final Player player;

	ProgressHandler(Player player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (!player.mCompleted) {
					player.hide();
				}
				break;

			case 0:
				int position = player.mVideoView.getCurrentPosition();
				int duration = player.mVideoView.getDuration();

				if (duration > 0) {
					// For example, max 1000, position 30000 and duration 120000 give progress 250.
					long progress = player.mSeekBar.getMax() * position / duration;
					player.mSeekBar.setProgress((int) progress);
					player.mCurrentTimeView.setText(player.formatTime(position));
					player.mTotalTimeView.setText(player.formatTime(duration));
				}

				// Update progress again at the next full second.
				if (player.mVideoView.isPlaying() && !player.mSeekBar.isPressed()) {
					// For example, position 2300 schedules the next update in 700 ms. The loop
					// ends while paused or while the seek bar is held.
					sendMessageDelayed(obtainMessage(0),
							1000 - (position % 1000));
				}
				break;
		}

	}

}
