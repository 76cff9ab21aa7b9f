/*
 * The reply is parsed into local objects on the network callback, and one Runnable then applies
 * them on the activity's thread. A reply that is null, or whose code is not "0", is dropped
 * without a word; only onError shows a toast. hideKey goes to a static field of ChargeOrderInfo
 * before the post, so it is shared with whatever reads it there.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.model.DxqInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * What the user may pay the confirm screen's order with (recharge_favourableInfo): beans
 * {balance, exchangeRate, percent, minMoney, useJingdouMaxCount, left, dailyLimit}, coupons
 * dxqInfos [{id, discount, quota, couponType}] and the password's hideKey. The bean mode is worked
 * out again (unless a coupon is checked) and the coupons list shows the coupons; a failed request
 * leaves the screen as it was, with a toast.
 */
final class FavourableInfoListener implements HttpGroup.CustomOnAllListener {
	final PhoneChargeConfirmActivity activity;

	FavourableInfoListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int max, int progress) {
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		final JSONObjectProxy json = httpResponse.getJSONObject();
		// "0".equals also covers a missing code, which counts as a failure.
		if (json == null || !"0".equals(json.getStringOrNull("code"))) {
			return;
		}
		final JDBeanInfo info = new JDBeanInfo();
		JSONObjectProxy beans = json.getJSONObjectOrNull("beans");
		// Without a beans object, info keeps whatever JDBeanInfo starts with, and calculate judges
		// that.
		if (beans != null) {
			info.setBalance(beans.optInt("balance"));
			info.setExchangeRate(beans.optInt("exchangeRate"));
			info.setPercent(beans.optDouble("percent", 0));
			info.setMinMoney(beans.optString("minMoney", "0"));
			info.setUseJingdouMaxCount(beans.optLong("useJingdouMaxCount"));
			info.setLeft(beans.optBoolean("left"));
			info.dailyLimit = beans.optInt("dailyLimit");
		}
		final ArrayList coupons = new ArrayList();
		JSONArrayPoxy list = json.getJSONArrayOrNull("dxqInfos");
		// A missing dxqInfos array gives an empty list; null entries are skipped, so coupons can
		// be shorter than the array.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObjectProxy item = list.getJSONObjectOrNull(i);
			if (item != null) {
				DxqInfo coupon = new DxqInfo();
				coupon.id = item.optString("id");
				coupon.discount = item.optDouble("discount", 0);
				coupon.quota = item.optDouble("quota", 0);
				coupon.couponType = item.optInt("couponType");
				coupons.add(coupon);
			}
		}
		// Written before the post, and an empty string when the reply has no hideKey.
		ChargeOrderInfo.hideKey = json.optString("hideKey", "");
		activity.post(new Runnable() {
			public void run() {
				activity.jdBeanInfo = info;
				activity.hasJdBeans = info.getBeanCount() > 0;
				// calculate yields 1, 2, 3 or 0; for example, beans left and a positive count but
				// a chargeValue that is not a number gives 1.
				activity.jdBeanCount = JDBeanCalculator.calculate(info, activity.chargeValue);
				// While a coupon is checked, the mode stays 4 and the old coupon list is kept.
				// jdBeanCount is still refreshed, so unchecking later applies the new value.
				if (!activity.couponCheck.isChecked()) {
					activity.applyJdBeanMode(activity.jdBeanCount);
					activity.coupons = coupons;
					activity.couponCheck.setEnabled(!coupons.isEmpty());
					activity.couponLabel.setEnabled(!coupons.isEmpty());
					// The adapter is made once, when the first non-empty list arrives; later
					// replies only notify it, and an empty first list leaves none.
					if (!coupons.isEmpty() && activity.couponAdapter == null) {
						activity.couponAdapter = new CouponAdapter(activity, activity);
						activity.couponList.setAdapter(activity.couponAdapter);
					} else if (activity.couponAdapter != null) {
						activity.couponAdapter.notifyDataSetChanged();
					}
				}
				// Runs whether or not a coupon is checked.
				activity.updateJdBeanLayout();
			}
		});
	}

	@Override
	public void onError(HttpError httpError) {
		activity.post(new Runnable() {
			public void run() {
				ToastUtils.shortToast("网络异常，请稍后再试");
			}
		});
	}
}
