/*
 * Handles the coupon captcha reply. It stores the reply's identity on the activity for the later
 * submit, decodes the Base64 image off the UI thread, and posts the bitmap to the captcha view.
 */
package com.weltetia.app.mall.productdetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 领券验证码：应答的 "captcha"（Base64 的图片）显示在验证码图上，"identity" 记为提交时带上的 extraKey
 */
final class CaptchaHttpListener implements HttpGroup.OnCommonListener {

	private final PDTakeCouponActivity activity;

	CaptchaHttpListener(PDTakeCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// A reply without a JSON body leaves both the key and the image unchanged.
		if (json == null) {
			return;
		}
		// The key is stored before the image is decoded, so it is in place even if the new image
		// has not yet appeared.
		activity.extraKey = json.optString("identity");
		byte[] image = Base64.decode(json.optString("captcha"), Base64.DEFAULT);
		// BitmapFactory returns null for bytes it cannot decode, and the posted call then clears
		// the image.
		final Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
		// Only the view update is posted; decoding stays on the callback's thread.
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.verifyImage.setImageBitmap(bitmap);
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}
}
