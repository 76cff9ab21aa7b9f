/*
 * Handles the captcha-image reply on the activity's handler. The image view is always shown first.
 * A reply with a code "e" gets a message and, for some codes, an action, then a toast, and the
 * method returns. A reply without a code stores the new identity and decodes its Base64 captcha
 * into the image view.
 */
package com.weltetia.common.sample;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.IOException;

class VerifyResultRunnable implements Runnable {
	final TakeCouponHttpListener listener;
	final JSONObjectProxy json;
	
	VerifyResultRunnable(final TakeCouponHttpListener lis, final JSONObjectProxy j) {
		listener = lis;
		json = j;
	}
	
	@Override
	public void run() {
		listener.activity.refreshView.setVisibility(View.GONE);
		listener.activity.progressLayout.setVisibility(View.GONE);
		listener.activity.refreshBtn.setVisibility(View.GONE);
		// The views switch before the code is read, so the image view is visible even when the
		// reply carries an error code.
		listener.activity.verifyImage.setVisibility(View.VISIBLE);
		final String e = json.getStringOrNull("e");// 返回码
		// Every non-null code ends with a toast and returns. The image-loading path below runs
		// only when "e" is absent.
		if (e != null) {
			String str;
			if ("9001".equals(e)) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9001);
				JSONObjectProxy pay = json.getJSONObjectOrNull("payConfig");
				if (pay != null) {
					String l = pay.getStringOrNull("url");
					String action = pay.getStringOrNull("functionId");
					Intent intent = new Intent();
					intent.putExtra("url", l);
					intent.putExtra("action", action);
					// 传递来源信息
					if (listener.activity.sourceEntity != null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("source", listener.activity.sourceEntity);
						intent.putExtras(bundle);
					}

					// Uses the same request code 8964 as the submit handling, and only when
					// payConfig is present.
					DeepLinkJShopHomeHelper.gotoJShopNoPayPinForResult(listener.activity, intent.getExtras(), 8964);
				}
			} else if (e.equals("9002")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9002);
			} else if (e.equals("9003")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9003);
			} else if (e.equals("9004")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9004);
			} else if (e.equals("9005")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9005);
				// 9005 carries a new identity and a Base64 captcha image. The identity must be
				// kept, because submitVerify sends it with the typed text.
				listener.activity.identity = json.getStringOrNull("identity");
				String image = json.getStringOrNull("captcha");
				try {
					byte[] bytes = Base64.decode(image);
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					listener.activity.verifyImage.setImageBitmap(bitmap);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			} else if (e.equals("9006")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9006);
				// Code 9006 closes the activity unless the cp.s extra equals one particular source
				// value; in that case the activity stays open.
				if (!"小冰".equals(listener.activity.getIntent().getStringExtra("cp.s"))) {
					listener.activity.finish();
				}
			} else if (e.equals("9007")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9007);
				Intent intent = new Intent();
				intent.putExtra("couponId", listener.activity.couponId);
				intent.putExtra("shopName", listener.activity.mJshopName);
				// Unlike the submit handling, this result carries only couponId and shopName, with
				// no applicability or couponStatus. It is set even when the activity stays open.
				listener.activity.setResult(9111, intent);
				if (!"小冰".equals(listener.activity.getIntent().getStringExtra("cp.s"))) {
					listener.activity.finish();
				}
			} else {
				// Any unlisted code gets the generic failure string instead of a server text.
				str = listener.activity.getString(R.string.jshop_verify_msg_fail);
			}

			ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte)1, str, 0);
			return;
		}
		listener.activity.getString(R.string.jshop_verify_msg_image);
		listener.activity.identity = json.getStringOrNull("identity");
		String image = json.getStringOrNull("captcha");
		try
		{
			// BitmapFactory returns null for bytes it cannot decode, which clears the image. An
			// exception skips the setImageBitmap call and leaves the previous image.
			byte[] bytes = Base64.decode(image);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			listener.activity.verifyImage.setImageBitmap(bitmap);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}
}
