/*
 * Forwards a click on the title bar's back button to the activity's onTitleBack method.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

/**
 * 标题栏返回按钮点击监听
 */
final class TitleBackClickListener implements View.OnClickListener {
	
	final MiaoShaCategoryInnerActivity activity;
	
	TitleBackClickListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onTitleBack();
	}
}
