/*
 * Holds an activity result while a permission request runs. Only a grant replays it through
 * ActivityResultDispatcher.handleActivityResult with the stored codes and intent, and every other
 * outcome drops it.
 */
package com.weltetia.app.mall.web.redirect;

import android.content.Intent;

import com.weltetia.common.permission.PermissionHelper;

class PermissionResumeCallback implements PermissionHelper.PermissionResultCallBack {
	final ActivityResultDispatcher owner;
	final int requestCode;
	final int resultCode;
	final Intent data;

	PermissionResumeCallback(ActivityResultDispatcher owner, int requestCode, int resultCode, Intent data) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public void onGranted() {
		owner.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Denial, like cancel, ignore and opening settings, leaves the stored result unhandled.
	 */
	@Override
	public void onDenied() {

	}

	@Override
	public void onCanceled() {

	}

	@Override
	public void onIgnored() {

	}

	@Override
	public void onOpenSetting() {

	}
}
