/*
 * Sends a click on the home control to the activity's gotoMiaoShaHome, passing the fixed source
 * tag "miaosha_inner_banner".
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class BannerHomeClickListener implements View.OnClickListener {
	final MiaoShaBannerInnerActivity activity;

	BannerHomeClickListener(MiaoShaBannerInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoMiaoShaHome("miaosha_inner_banner");
	}
}
