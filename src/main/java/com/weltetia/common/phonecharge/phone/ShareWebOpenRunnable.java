/*
 * Opens the banner's url in WebActivity with the right button and sharing turned on and the
 * ShareInfo attached, starting it from the pager's activity.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;

final class ShareWebOpenRunnable implements Runnable {
	final ShareCompleteListener parent;
	ShareWebOpenRunnable(ShareCompleteListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		Intent i = new Intent(parent.pager.activity, WebActivity.class);
        i.putExtra("url", parent.item.url);
		i.putExtra("isUseRightButton", true);
		i.putExtra("isNeedShare", true);
		i.putExtra("shareInfo", parent.shareInfo);
        parent.pager.activity.startActivity(i);
	}

}
