/*
 * Runnable that passes the activity's share info and thumbnail bytes to WeixinUtil.doWXShare with
 * its boolean argument false.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.utils.WeixinUtil;

class WxTimelineShareTask implements Runnable {
	final ShareActivity activity;
	WxTimelineShareTask(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		WeixinUtil.doWXShare(activity.mShareInfo, false, activity.thumbData);
	}
}
