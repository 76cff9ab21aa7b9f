/*
 * Handles the parsed reply to a coupon submit after it has been posted to the activity's handler.
 * When the activity has a non-zero couponId, it first sends a tracking event. It then maps the
 * return code "e" to a message and an action. Failures clear the input and show a toast. Success
 * sets the activity result and closes the activity.
 */
package com.weltetia.common.sample;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

class CouponResultRunnable implements Runnable {
	final CaptchaRequestListener listener;
	final JSONObjectProxy json;
	
	CouponResultRunnable(final CaptchaRequestListener lis, final JSONObjectProxy j) {
		listener = lis;
		json = j;
	}

	@Override
	public void run() {
		// The server's desc is the default toast text. Only codes 9001, 9002, 9003 and 9005
		// replace it. Code 9004, 9007 and any unlisted code keep desc.
		String str = json.optString("desc");
		final String e = json.optString("e");// 返回码
		// Missing fields default to applicability true and couponStatus 0, so a reply without them
		// never takes the applicability branch further down.
		final boolean applicability = json.optBoolean("applicability", true);//礼券状态
		final int couponStatus = json.optInt("couponStatus", 0);
		Log.d("TAG", " -->> json e:" + e);
		String actionPoint;
		// Tracking needs a non-zero couponId. The label is the batchId plus "_0" on failure or
		// "_1" otherwise: batchId "123" with e "9002" gives "123_0".
		if (listener.activity.couponId != 0) {
			//领券成功失败提交给mta
			if (!TextUtils.isEmpty(e) && !TextUtils.equals(e, "9000")) {//提交失败
				actionPoint = "_0";
			} else {
				actionPoint = "_1";
			}
			JDMtaUtils.sendCommonData(listener.activity, "GetCoupon_Confirm", listener.activity.couponJson.optString("batchId") + actionPoint, "",
					listener.activity, "", "", "", "Coupon_CouponGet", listener.activity.mShopId);
		}
		// Failure means a non-empty code other than 9000. An empty or missing code goes to the
		// success branch.
		if (!TextUtils.isEmpty(e) && !TextUtils.equals(e, "9000")) {//提交失败
			if (e.equals("9001")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9001);
				JSONObjectProxy pay = json.getJSONObjectOrNull("payConfig");
				if (pay != null) {
					String l = pay.optString("url");
					String action = pay.optString("functionId");
					Intent intent = new Intent();
					intent.putExtra("url", l);
					intent.putExtra("action", action);
					// 传递来源信息
					if (listener.activity.sourceEntity != null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("source", listener.activity.sourceEntity);
						intent.putExtras(bundle);
					}

					// Only the Intent's extras are passed on, with request code 8964. No page
					// opens when payConfig is absent.
					DeepLinkJShopHomeHelper.gotoJShopNoPayPinForResult(listener.activity, intent.getExtras(), 8964);
				}
			} else if (e.equals("9002")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9002);
			} else if (e.equals("9003")) {
				str = listener.activity.getString(R.string.jshop_verify_msg_9003);
			} else if (e.equals("9004")) {
				// 使用服务端返回的desc
			} else if (e.equals("9005")) {//重新加载验证码
				str = listener.activity.getString(R.string.jshop_verify_msg_9005);
				// Code 9005 makes the activity fetch a fresh captcha image, because the old one
				// can no longer be used.
				listener.activity.httpVerifyImage();
			} else if (e.equals("9007")) {
				Intent intent = new Intent();
				intent.putExtra("applicability", applicability);//礼券状态
				intent.putExtra("couponStatus", couponStatus);
				intent.putExtra("couponId", listener.activity.couponId);
				intent.putExtra("shopName", listener.activity.mJshopName);
				// Finishing does not stop this method: the input is still cleared and the toast
				// still shown below.
				listener.activity.setResult(9111, intent);
				listener.activity.finish();
			}
			// This check runs for every failure code. A reply with applicability false sets result
			// 9111 and finishes, even after 9007 has already done so.
			if (!applicability) {
				Intent intent = new Intent();
				intent.putExtra("applicability", applicability);//礼券状态
				intent.putExtra("couponStatus", couponStatus);
				intent.putExtra("couponId", listener.activity.couponId);
				intent.putExtra("shopName", listener.activity.mJshopName);
				listener.activity.setResult(9111, intent);
				listener.activity.finish();
			}
			listener.activity.verifyResultEdit.setText("");// 清空输入框
			ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte)1, str, 0);
		} else {
			// A non-zero couponId returns result 9111 with the coupon data and a type-2 toast. A
			// zero couponId returns 1944 with no data. Both paths then finish.
			if (listener.activity.couponId != 0) {
				//领券成功提交给mta
				JDMtaUtils.sendCommonData(listener.activity, "CouonGet_CouponSuccess", listener.activity.getIntent().getStringExtra("cp.s") + "_" + listener.activity.couponJson.optString("batchId"), "",
						listener.activity, "", "", "", "Coupon_CouponGet", listener.activity.mShopId);
				ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte)2, str,0);//领券成功
				Intent intent = new Intent();
				intent.putExtra("applicability", applicability);//礼券状态
				intent.putExtra("couponStatus", couponStatus);
				intent.putExtra("couponId", listener.activity.couponId);
				intent.putExtra("shopName", listener.activity.mJshopName);
				listener.activity.setResult(9111, intent);
			} else {
				listener.activity.setResult(1944);
			}
			listener.activity.finish();
		}
	}
	
}
