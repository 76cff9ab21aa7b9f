/*
 * No-op login SDK callback for callers that must pass a listener but ignore success, error and
 * failure.
 */
package com.weltetia.common.utils;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

final class EmptyLoginCallback implements OnCommonCallback {
	EmptyLoginCallback() {
	}

	@Override
    public void onSuccess() {
    }

	@Override
    public void onError(String error) {
    }

	@Override
    public void onFail(FailResult failResult) {
    }
}
