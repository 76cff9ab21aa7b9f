/*
 * Runs on the main looper, so every player call made from these messages happens on the UI thread.
 */
package com.weltetia.app.mall.productdetail.comment.VideoPlayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltetia.jdsdk.utils.NetUtils;

/**
 * 播放器的消息：1 收起控制栏，2 刷新进度（播放中每秒一次），3 加载超时（无网络时提示网络错误，否则播放失败）
 */
final class PlayerHandler extends Handler {

	private final VideoPlayer player;

	PlayerHandler(VideoPlayer player) {
		super(Looper.getMainLooper());
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			player.hideControls();
			break;
		case 2:
			player.updateProgress();
			// Removing pending progress messages before scheduling the next one keeps a single
			// one-second loop, even if message 2 was sent several times. The loop stops once
			// playback stops.
			removeMessages(2);
			if (player.videoView.isPlaying()) {
				sendEmptyMessageDelayed(2, 1000);
			}
			break;
		case 3:
			if (!NetUtils.isNetworkAvailable()) {
				player.showNetError();
			} else {
				player.showErrorDialog();
			}
			break;
		default:
			break;
		}
	}
}
