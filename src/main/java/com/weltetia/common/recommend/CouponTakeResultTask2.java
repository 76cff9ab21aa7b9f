/*
 * Reads the coupon-take response through the activity's handler using its string code "e". An
 * empty code or "9000" counts as success: it shows a toast, finishes the activity and posts a
 * success event carrying couponId. Code "9001" opens a web page from payConfig.url, and every
 * other code shows a toast whose text depends on the code.
 */
package com.weltetia.common.recommend;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.R;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.recommend.entity.RecommendCouponEvent;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

class CouponTakeResultTask2 implements Runnable {

	final RecommendTakeCouponListener listener;

	final JSONObjectProxy response;

	CouponTakeResultTask2(RecommendTakeCouponListener listener, JSONObjectProxy response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		String e = response.getStringOrNull("e");
		String desc = response.getStringOrNull("desc");
		// A missing or empty e takes the success branch, the same as "9000".
		if (!TextUtils.isEmpty(e) && !TextUtils.equals(e, "9000")) {
			if (e.equals("9001")) {
				JSONObjectProxy payConfig = response.getJSONObjectOrNull("payConfig");
				// Without payConfig, a 9001 response does nothing, not even a toast.
				if (payConfig != null) {
					String url = payConfig.optString("url");
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					DeepLinkCommonHelper.startWebActivity(listener.activity, bundle, true);
				}
			} else {
				// This is the default text for codes with no dedicated case, such as "9006".
				String str = listener.activity.getString(R.string.coupon_take_over);
				if (TextUtils.equals(e, "9002") || TextUtils.equals(e, "9003")
						|| TextUtils.equals(e, "9004") || TextUtils.equals(e, "9005")) {
					// For these four codes the server's desc is shown, falling back to a generic
					// failure string when desc is empty.
					if(TextUtils.isEmpty(desc)) {
						str = listener.activity.getString(R.string.coupon_take_fail);
					} else {
						str = desc;
					}
				} else if (TextUtils.equals(e, "9007")) {//已领取
					str = listener.activity.getString(R.string.coupon_already_get);
					// A couponSort of 1 or 3 opens the product list and 2 opens the shop. Any
					// other value opens nothing but still finishes and posts the success event.
					if(listener.activity.coupon.couponSort == 1 || listener.activity.coupon.couponSort == 3) {
						RecommendJumper.openCouponProductList(listener.activity.coupon, listener.activity);
					}else if(listener.activity.coupon.couponSort == 2) {
						RecommendJumper.openCouponShop(listener.activity.coupon, listener.activity);
					}
					listener.activity.finish();
					EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", listener.activity.couponId));
				}
				ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte) 1, str, 0);
			}
		} else {
			//领取成功
			ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte) 2, listener.activity.getString(R.string.coupon_take_success), 0);
			listener.activity.finish();
			EventBus.getDefault().post(new RecommendCouponEvent("recommend_coupon_take_success_key", listener.activity.couponId));
		}
	}

}
