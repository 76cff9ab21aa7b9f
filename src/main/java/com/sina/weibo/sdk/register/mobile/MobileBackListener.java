/*
 * Handles the title bar back button of the mobile login/registration screen by setting result 0
 * (Activity.RESULT_CANCELED) with no data and finishing the activity, so the caller sees a cancel.
 */
package com.sina.weibo.sdk.register.mobile;

import com.sina.weibo.sdk.component.view.TitleBar;

/**
 * 手机号登录/注册标题栏返回按钮点击事件监听器.
 * 
 * 
 */
final class MobileBackListener implements TitleBar.OnBackClickListener {

	// MobileRegisterActivity实例
	final MobileRegisterActivity activity;

	/**
	 * 构造方法，初始化标题栏返回按钮点击事件监听器.
	 * 
	 * @param activity MobileRegisterActivity实例
	 */
	MobileBackListener(MobileRegisterActivity activity) {
		this.activity = activity;
	}

	/**
	 * 手机号登录/注册标题栏返回按钮点击事件监听.
	 */
	@Override
	public final void onBackClick() {
		activity.setResult(0);
		activity.finish();
	}
}
