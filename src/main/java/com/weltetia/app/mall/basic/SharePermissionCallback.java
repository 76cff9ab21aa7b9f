/*
 * Permission result callback: granting lets the share activity continue, while denial, cancel or
 * ignore each finish it. Opening settings does nothing.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.permission.PermissionHelper;

class SharePermissionCallback implements PermissionHelper.PermissionResultCallBack {
	final ShareActivity activity;
	SharePermissionCallback(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onGranted() {
		activity.onPermissionGranted();
	}
	@Override
	public void onDenied() {
		activity.finish();
	}
	@Override
	public void onCanceled() {
		activity.finish();
	}
	@Override
	public void onIgnored() {
		activity.finish();
	}
	@Override
	public void onOpenSetting() {

	}
}
