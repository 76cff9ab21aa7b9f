/*
 * Binder that wraps a share callback listener and a share callback. Both fields are public, and
 * the getters simply return them.
 */
package com.weltetia.common.utils;

import android.os.Binder;

public class ShareCallbackBinder extends Binder {
	public ShareUtil.CallbackListener callbackListener;
	public ShareUtil.ShareCallback callback;
	public ShareCallbackBinder(ShareUtil.CallbackListener callbackListener,	ShareUtil.ShareCallback callback) {
		this.callbackListener = callbackListener;
		this.callback = callback;
	}
	public ShareUtil.CallbackListener getCallbackListener() {
		return callbackListener;
	}
	public ShareUtil.ShareCallback getCallback() {
		return callback;
	}
}
