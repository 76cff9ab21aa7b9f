/*
 * Adds the brand-special share entry to the owner's activity under the BrandSpecial_Share and
 * BrandSpecial_Main ids, then refreshes the title buttons so the entry appears.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.common.entity.ShareInfo;

class BrandSpecialShareRunnable implements Runnable {
	final ShareInfo shareInfo;
	final BrandDataListener owner;
	BrandSpecialShareRunnable(BrandDataListener owner, ShareInfo shareInfo) {
		this.owner = owner;
		this.shareInfo = shareInfo;
	}

	@Override
	public void run() {
		owner.activity.addShareItem(shareInfo, "BrandSpecial_Share", "BrandSpecial_Main");
		owner.activity.refreshTitleButtons();
	}
}
