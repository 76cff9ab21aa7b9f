/*
 * Handles the title bar back button of the country selection screen. It sets result 0
 * (Activity.RESULT_CANCELED), so no code or name extras reach the caller, and finishes the
 * activity.
 */
package com.sina.weibo.sdk.register.mobile;

import com.sina.weibo.sdk.component.view.TitleBar;

/**
 * 国家地区选择页面标题栏返回按钮点击事件监听器.
 * 
 * 
 */
final class SelectCountryBackListener implements TitleBar.OnBackClickListener {

	// SelectCountryActivity实例
	final SelectCountryActivity activity;

	/**
	 * 构造方法，初始化标题栏返回按钮点击事件监听器.
	 * 
	 * @param activity SelectCountryActivity实例
	 */
	SelectCountryBackListener(SelectCountryActivity activity) {
		this.activity = activity;
	}

	/**
	 * 国家地区选择页面标题栏返回按钮点击事件监听器.
	 */
	@Override
	public final void onBackClick() {
		activity.setResult(0);
		activity.finish();
	}

}
