/*
 * Forwards download callbacks from FontDownloadService to the activity's FontHandler as Messages,
 * so they are handled on that handler's looper thread. Each message carries the list position in
 * arg1 and an event code in what, and FontHandler's switch must use the same codes.
 */
package com.weltetia.app.mall.font;

import android.os.Message;

final class DownloadEventRelay implements FontDownloadService.DownloadListener {
		final DownloadServiceConnection outer;
		
		DownloadEventRelay(DownloadServiceConnection outer) {
			this.outer = outer;
		}
		
		@Override
		public final void onProgress(int progress, int downloadPosition) {
			Message msg = Message.obtain();
			msg.what = 10002;
			msg.arg1 = downloadPosition;
			// Progress travels in arg2, and FontHandler treats 99 or more as complete.
			msg.arg2 = progress;
			outer.activity.handler.sendMessage(msg);
		}

		@Override
		public final void onFinished(int downloadPosition) {
			Message msg = Message.obtain();
			msg.what = 10000;
			msg.arg1 = downloadPosition;
			outer.activity.handler.sendMessage(msg);
		}

		@Override
		public final void onPaused(int downloadPosition) {
			Message msg = Message.obtain();
			msg.what = 10005;
			msg.arg1 = downloadPosition;
			outer.activity.handler.sendMessage(msg);
		}

		@Override
		public final void onError(int downloadPosition) {
			Message msg = Message.obtain();
			msg.what = 10004;
			msg.arg1 = downloadPosition;
			outer.activity.handler.sendMessage(msg);
		}
	}
