/*
 * Forwards clicks on the title back button to the category activity's onTitleBack, which keeps
 * back handling there.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	TitleBackClickListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onTitleBack();
	}
}
