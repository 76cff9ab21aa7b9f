/*
 * Decorates a login SDK callback so that a successful login first saves user info for the given
 * activity through LoginUserBase, then forwards to the wrapped callback. Errors and both failure
 * variants pass straight through unchanged. A null wrapped callback is allowed and just drops
 * those notifications.
 */
package com.weltetia.common.login;

import com.weltetia.common.frame.IMyActivity;

import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;
import jd.wjlogin_sdk.model.PicDataInfo;

final class LoginCallbackWrapper implements OnLoginCallback {
	final OnLoginCallback wrappedCallback;

	final IMyActivity activity;

	LoginCallbackWrapper(IMyActivity context, OnLoginCallback callback) {
		this.activity = context;
		this.wrappedCallback = callback;
	}

	@Override
	public void onSuccess() {
		// Saving happens before forwarding, and it still happens when no wrapped callback was
		// given.
		LoginUserBase.saveInfoAfterLogin(activity);
		if (wrappedCallback != null) {
			wrappedCallback.onSuccess();
		}
	}

	@Override
	public void onError(String s) {
		if (wrappedCallback != null) {
			wrappedCallback.onError(s);
		}
	}

	@Override
	public void onFail(FailResult result, PicDataInfo picDataInfo) {
		if (wrappedCallback != null) {
			wrappedCallback.onFail(result, picDataInfo);
		}
	}

	@Override
	public void onFail(FailResult result, JumpResult jumpResult, PicDataInfo picDataInfo) {
		if (wrappedCallback != null) {
			wrappedCallback.onFail(result, jumpResult, picDataInfo);
		}
	}

}
