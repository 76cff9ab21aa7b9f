/*
 * Loads the verify code image. The field is decoded from Base64, turned into a bitmap, and set on
 * the image view through the activity's handler. A decoding failure is only printed when error
 * logging is on and leaves the old image in place; a failed request does nothing.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.secure.Base64;

/**
 * Shows the code image of the reply (its "captcha" field, Base64 image bytes); a reply without one
 * is reported.
 */
final class VerifyImageListener implements HttpGroup.OnCommonListener {
	private final MyCouponFetchVerifyActivity activity;
	private final ExceptionReporter reporter;

	VerifyImageListener(MyCouponFetchVerifyActivity activity, ExceptionReporter reporter) {
		this.activity = activity;
		this.reporter = reporter;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		String captcha = httpResponse.getJSONObject().getStringOrNull("captcha");
		if (captcha == null) {
			reporter.reportHttpBusinessException(httpResponse);
			return;
		}
		try {
			byte[] bytes = Base64.decode(captcha);
			// decodeByteArray returns null for bytes that are not an image, and the view then
			// shows no bitmap.
			final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.verifyImage.setImageBitmap(bitmap);
				}
			});
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}
}
