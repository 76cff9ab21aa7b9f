/*
 * Runnable that shows the captcha row and divider, refreshes the login button, then decodes the
 * current session's image into the activity's bitmap and displays it.
 */
package com.weltetia.app.mall.login;

import android.graphics.BitmapFactory;

import com.weltetia.corelib.utils.Log;

final class ShowVerificationImageTask implements Runnable {

	final LoginActivity activity;

	ShowVerificationImageTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.dividerLine2.setVisibility(0);
		this.activity.verifyCodeLayout.setVisibility(0);
		this.activity.updateLoginButton();
		// Requires loginSession to be non-null when this runs; YJ() is called on it directly.
		byte[] bytes = this.activity.loginSession.YJ();
		// decodeByteArray returns null for undecodable bytes, which the check below uses to leave
		// the image view unchanged.
		this.activity.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (this.activity.verifyCodeImage != null && this.activity.bitmap != null) {
			if (Log.D) {
				Log.d("LoginActivity", "getVerificationImg() onEnd -->> verificationIcon : "
						+ this.activity.verifyCodeImage);
			}
			this.activity.verifyCodeImage.setImageBitmap(this.activity.bitmap);
		}
	}
}
