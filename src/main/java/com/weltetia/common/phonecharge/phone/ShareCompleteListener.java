/*
 * Holds a banner item and its ShareInfo while a browser url is resolved. onComplete passes this
 * listener to ShareWebOpenRunnable, which reads both fields to open the page.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.CommonBase;

final class ShareCompleteListener implements CommonBase.BrowserUrlListener {
	final PhoneChargeFigureViewPager pager;
	final BannerInfo2 item;
	final ShareInfo shareInfo;
	ShareCompleteListener(PhoneChargeFigureViewPager parent, BannerInfo2 item, ShareInfo shareInfo) {
		pager = parent;
		this.item = item;
		this.shareInfo = shareInfo;
	}
	@Override
	public final void onComplete(String url) {
		// A resolved browser url opens the banner page, posted to the activity.
		pager.activity.post(new ShareWebOpenRunnable(this));
	}
}
