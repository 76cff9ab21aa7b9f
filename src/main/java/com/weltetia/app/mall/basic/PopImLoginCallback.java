/*
 * Login callback that opens the chat screen through HttpErrorHandler with the stored bundle, but
 * only after a login tagged "forwardPopIm".
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.im.HttpErrorHandler;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.ILogin;

final class PopImLoginCallback implements ILogin {
	final Context context;
	final Bundle bundle;
	PopImLoginCallback(Context context, Bundle bundle) {
		this.context = context;
		this.bundle = bundle;
	}
	@Override
	public void onSuccess(String customParam) {
		if("forwardPopIm".equals(customParam)){
			// Only an activity context can be used; any other context type makes the callback do
			// nothing.
			if (context instanceof BaseActivity) {
				HttpErrorHandler.openPopIm((BaseActivity) context,
						bundle);
			}
		}
	}
}
