/*
 * Adds the share entry to the activity under the Liangfan_Share and Liangfan_Main ids, then
 * refreshes the title buttons so the new entry appears.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.common.entity.ShareInfo;

class LiangfanShareRunnable implements Runnable {
	/** 用于显示分享内容的Activity */
	final MiaoShaLiangfanInnerActivity activity;
	/** 分享信息 */
	final ShareInfo shareInfo;

	LiangfanShareRunnable(MiaoShaLiangfanInnerActivity activity, ShareInfo shareInfo) {
		this.activity = activity;
		this.shareInfo = shareInfo;
	}

	@Override
	public void run() {
		activity.addShareItem(shareInfo, "Liangfan_Share", "Liangfan_Main");
		activity.refreshTitleButtons();
	}
}
