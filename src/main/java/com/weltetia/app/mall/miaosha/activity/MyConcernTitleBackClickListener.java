/*
 * Forwards clicks on the title back button to the concern activity's onTitleBack, which keeps back
 * handling there.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class MyConcernTitleBackClickListener implements View.OnClickListener {
	/** 父容器Activity */
	final MiaoShaMyConcernInnerActivity activity;

	MyConcernTitleBackClickListener(MiaoShaMyConcernInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onTitleBack();
	}
}
