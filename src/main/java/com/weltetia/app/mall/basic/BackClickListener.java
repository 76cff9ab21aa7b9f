/*
 * Back-button handler that finishes the share activity unless its shareType is exactly "QRCode".
 * For that type the click does nothing.
 */
package com.weltetia.app.mall.basic;

import android.text.TextUtils;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ShareActivity activity;
	BackClickListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.shareType) || !"QRCode".equals(activity.shareType)) {
			activity.finish();
		}
	}
}
