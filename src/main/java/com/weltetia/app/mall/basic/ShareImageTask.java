/*
 * Runnable that shares through ShareImageUtil. It reads the activity's share context, share info
 * and thumbnail bytes when it runs.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.utils.ShareImageUtil;

class ShareImageTask implements Runnable {
	final ShareActivity activity;
	ShareImageTask(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		ShareImageUtil.share(activity.shareContext, activity.mShareInfo, activity.thumbData);
	}
}
