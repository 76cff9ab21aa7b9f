/*
 * Forwards clicks on the title back button to the new-brand activity's onTitleBack, which keeps
 * back handling there.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class NewBrandTitleBackClickListener implements View.OnClickListener {
	/** 用于显示分享内容的Activity */
	final MiaoShaNewBrandInnerActivity activity;

	NewBrandTitleBackClickListener(MiaoShaNewBrandInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onTitleBack();
	}
}
