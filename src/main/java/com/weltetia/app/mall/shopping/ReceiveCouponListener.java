package com.weltetia.app.mall.shopping;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.IOException;

/**
 * The answer to the older take-coupon page's captcha request (receiveCoupon, operation 1): its
 * identity is kept for the submit and its captcha (Base64 image bytes) shows on the refresh image;
 * an answer without a captcha says why the coupon can't be taken (desc).
 */
class ReceiveCouponListener implements HttpGroup.OnCommonListener {

	final CartTakeCouponActivity activity;

	ReceiveCouponListener(CartTakeCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		if (json == null) {
			return;
		}
		final String captcha = json.optString("captcha");
		if (captcha.isEmpty()) {
			ToastUtils.shortToast(json.optString("desc"));
			return;
		}
		activity.identity = json.optString("identity");
		activity.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] image = Base64.decode(captcha);
					Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
					activity.refreshButton.setImageBitmap(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// the request's own notice (setNotifyUser) tells the user; the refresh image asks again
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
