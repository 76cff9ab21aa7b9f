/*
 * Applies a take-coupon response: it copies applicability and couponStatus into the helper's
 * couponInfo, then branches on the code in field e. On success it records a statistics event,
 * toasts desc and runs the success runnable. On any other code it toasts desc, starts login on
 * 9001, and also runs the success runnable.
 */
package com.weltetia.common.sample.jshop.utils;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CouponResponseRunnable implements Runnable {
	final CouponRequestListener this$1;
	final JSONObjectProxy val$json;

	CouponResponseRunnable(CouponRequestListener this$1, JSONObjectProxy json) {
		this.this$1 = this$1;
		this.val$json = json;
	}

	@Override
	public void run() {
		JSONObject jsonObject;
		String jsonDesc = this.val$json.optString("desc");
		String code = this.val$json.optString("e");
		// The defaults are true and 0, and both values are stored before the code check, so every
		// response updates couponInfo.
		boolean applicability = this.val$json.optBoolean("applicability", true);
		int couponStatus = this.val$json.optInt("couponStatus", 0);
		this.this$1.this$0.couponInfo.applicability = applicability ;
		this.this$1.this$0.couponInfo.couponStatus = couponStatus;
		Log.d("TAG", " -->> json e:" + code);
		if (TextUtils.isEmpty(code) || TextUtils.equals(code, "9000")) {
			// With a shopId of 0, a success does nothing more: no event, no toast and no success
			// runnable.
			if (this.this$1.this$0.shopId != 0L) {
				try {
					// A JSONException here is only printed, so the toast and the success runnable
					// still follow; the event label is the cp.s extra, an underscore, then
					// batchId.
					jsonObject = new JSONObject(this.this$1.val$intent.getStringExtra("couponJSON"));
					JDMtaUtils.sendCommonData(this.this$1.val$myActivity.getThisActivity(),
									"CouonGet_CouponSuccess",
									this.this$1.val$intent.getStringExtra("cp.s")
													+ "_"
													+ jsonObject.optString("batchId"), "",
									this.this$1.val$myActivity, "", "", "", "Coupon_CouponGet",
									this.this$1.this$0.pageParam);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ToastUtils.showToastInCenter(this.this$1.val$myActivity.getThisActivity()
								.getApplicationContext(), (byte) 2, jsonDesc, 0);
				if (this.this$1.val$successRunnable != null) {
					this.this$1.val$successRunnable.run();
				}
			}
		}else {
			// 9001 does not end the branch: the check below then toasts desc as well, because 9001
			// is not 9007.
			if (TextUtils.equals(code, "9001")) {
				this.this$1.this$0.startLoginActivity(this.this$1.val$myActivity, this.this$1.val$intent, this.this$1.this$0.requestCode);
			}
			if (TextUtils.equals(code, "9007")) {
				if (this.this$1.this$0.shopId != 0L) {
					ToastUtils.showToastInCenter(this.this$1.val$myActivity.getThisActivity()
									.getApplicationContext(), (byte) 1, jsonDesc, 0);
				}
			}else {
				ToastUtils.showToastInCenter(this.this$1.val$myActivity.getThisActivity()
								.getApplicationContext(), (byte) 1, jsonDesc, 0);
			}
			if (this.this$1.val$successRunnable != null) {
				this.this$1.val$successRunnable.run();
			}
		}
	}
}
