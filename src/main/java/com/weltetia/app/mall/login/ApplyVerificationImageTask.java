/*
 * Runnable that applies a captcha result on the login screen: it ends the loading state, stores
 * the result as the current session, and shows its image.
 */
package com.weltetia.app.mall.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class ApplyVerificationImageTask implements Runnable {

	final jd.wjlogin_sdk.model.f captchaInfo;

	final VerificationCallback outerCallback;

	ApplyVerificationImageTask(VerificationCallback verificationCallback, jd.wjlogin_sdk.model.f captchaInfo) {
		this.outerCallback = verificationCallback;
		this.captchaInfo = captchaInfo;
	}

	@Override
	public final void run() {
		LoginActivity.setLoading(this.outerCallback.activity, false);
		// Stored before the null check, so a null result also clears any earlier session.
		this.outerCallback.activity.loginSession = this.captchaInfo;
		if (this.captchaInfo != null) {
			this.outerCallback.activity.verifyCodeLayout.setVisibility(0);
			// Assumes YJ() returns non-null bytes for a non-null result; an empty or undecodable
			// array gives a null bitmap, which clears the image view.
			byte[] bytes = this.outerCallback.activity.loginSession.YJ();
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			this.outerCallback.activity.verifyCodeImage.setImageBitmap(bitmap);
		}
	}
}
