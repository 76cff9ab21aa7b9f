/*
 * Forwards a click on the title bar's back control to the banner activity's onTitleBack handler,
 * holding only that activity.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class BannerBackClickListener implements View.OnClickListener {
	final MiaoShaBannerInnerActivity activity;

	BannerBackClickListener(MiaoShaBannerInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onTitleBack();
	}
}
