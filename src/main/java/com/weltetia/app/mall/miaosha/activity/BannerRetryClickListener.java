/*
 * Hides the error view and starts the banner load again when the retry control is clicked.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class BannerRetryClickListener implements View.OnClickListener {
	final MiaoShaBannerInnerActivity activity;

	BannerRetryClickListener(MiaoShaBannerInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isCanClick gates the tap; when it refuses, the error view stays visible and no load
		// starts.
		if (CommonUtil.getInstance().isCanClick()) {
			activity.mErrorView.setVisibility(View.GONE);
			activity.loadBrandData2();
		}
	}
}
