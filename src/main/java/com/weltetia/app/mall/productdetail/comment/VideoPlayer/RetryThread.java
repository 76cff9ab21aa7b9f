/*
 * Checks the network off the main thread, then posts the result to the player: online resumes
 * playback, offline shows the network error again.
 */
package com.weltetia.app.mall.productdetail.comment.VideoPlayer;

import com.weltetia.jdsdk.utils.NetUtils;

/**
 * 网络错误后重试：有网络时回到主线程继续播放，仍无网络时再显示网络错误
 */
final class RetryThread extends Thread {

	private final VideoPlayer player;

	RetryThread(VideoPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		final boolean online = NetUtils.isNetworkAvailable();
		player.post(new Runnable() {
			@Override
			public void run() {
				if (online) {
					player.startPlayback();
				} else {
					player.showNetError();
				}
			}
		});
	}
}
