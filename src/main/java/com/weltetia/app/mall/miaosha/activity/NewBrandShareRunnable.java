/*
 * Adds the share entry to MiaoShaNewBrandInnerActivity under the Liangfan_Share and Liangfan_Main
 * ids, then refreshes the title buttons so the entry appears.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.common.entity.ShareInfo;

class NewBrandShareRunnable implements Runnable {
	/** 用于显示分享内容的Activity */
	final MiaoShaNewBrandInnerActivity activity;
	/** 分享信息 */
	final ShareInfo shareInfo;

	NewBrandShareRunnable(MiaoShaNewBrandInnerActivity activity, ShareInfo shareInfo) {
		this.activity = activity;
		this.shareInfo = shareInfo;
	}

	@Override
	public void run() {
		activity.addShareItem(shareInfo, "Liangfan_Share", "Liangfan_Main");
		activity.refreshTitleButtons();
	}
}
