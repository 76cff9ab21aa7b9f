/*
 * Links the seek bar to the player's position and to the delayed hiding of the controls.
 */
package com.weltetia.app.mall.productdetail.comment.VideoPlayer;

import android.widget.SeekBar;

/**
 * 拖动进度条（0 到 1000）跳到视频的对应位置
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private final VideoPlayer player;

	SeekBarListener(VideoPlayer player) {
		this.player = player;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Only user drags cause a seek. With a 120000 ms video, progress 250 seeks to 30000
			// ms. Widening to long keeps duration times progress from overflowing int.
			player.videoView.seekTo((int) ((long) player.videoView.getDuration() * progress / 1000));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Dragging cancels the pending hide of the controls. Releasing schedules it again after
		// five seconds.
		player.handler.removeMessages(1);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		player.handler.sendMessageDelayed(player.handler.obtainMessage(1), 5000);
	}
}
