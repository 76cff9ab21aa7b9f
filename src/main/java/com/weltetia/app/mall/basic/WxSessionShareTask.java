/*
 * Runnable that passes the activity's share info and thumbnail bytes to WeixinUtil.doWXShare with
 * its boolean argument true.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.utils.WeixinUtil;

class WxSessionShareTask implements Runnable {
	final ShareActivity activity;
	WxSessionShareTask(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		WeixinUtil.doWXShare(activity.mShareInfo, true, activity.thumbData);
	}
}
