/*
 * Runnable posted by LoginResponseHandler that decodes the captcha bytes it was built with and
 * shows them in the activity's code image.
 */
package com.weltetia.app.mall.login;

import android.graphics.BitmapFactory;

import com.weltetia.corelib.utils.Log;

final class VerificationImageSetter implements Runnable {

	/**
	 * Captured when the task is built, so later changes to the session do not affect what is
	 * shown.
	 */
	final byte[] imageBytes;

	final LoginResponseHandler handler;

	VerificationImageSetter(LoginResponseHandler loginResponseHandler, byte[] imageBytes) {
		this.handler = loginResponseHandler;
		this.imageBytes = imageBytes;
	}

	@Override
	public final void run() {
		// The result is kept on the activity as well; a null from undecodable bytes skips the
		// image update.
		this.handler.activity.bitmap = BitmapFactory.decodeByteArray(this.imageBytes, 0, this.imageBytes.length);
		if (this.handler.activity.verifyCodeImage != null && this.handler.activity.bitmap != null) {
			if (Log.D) {
				Log.d("LoginActivity", "getVerificationImg() onEnd -->> verificationIcon : "
						+ this.handler.activity.verifyCodeImage);
			}
			this.handler.activity.verifyCodeImage.setImageBitmap(this.handler.activity.bitmap);
		}
	}
}
