package com.weltetia.common.phonecharge;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.phonecharge.model.FlowDxqInfo;
import com.weltetia.common.phonecharge.phone.PhoneChargeJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The chosen pack's coupons and beans (getRscFavourableInfo): the best usable coupon is taken,
 * the beans offered as far as the rules allow, and the amount to pay shown.
 */
final class CouponInfoListener implements HttpGroup.OnAllListener {
	/** The page that opens or resets the pay password, from the latest answer. */
	static String passwordUrl = "";

	private final PhoneChargeFlowFragment fragment;

	CouponInfoListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpGroup.HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		if (json == null) {
			return;
		}
		fragment.activity.post(new Runnable() {
			public void run() {
				fragment.payPasswordSet = json.optBoolean("longPwdActive") || json.optBoolean("shortPwdActive");
				passwordUrl = fragment.payPasswordSet ? PhoneChargeJsonParser.parsePayUrl(json) : PhoneChargeJsonParser.parseOpenUrl(json);
				fragment.availableCoupons = new ArrayList<FlowDxqInfo>(PhoneChargeJsonParser.parseFlowDxqInfos(json, "availableCoupons"));
				fragment.allCoupons = new ArrayList<FlowDxqInfo>(fragment.availableCoupons);
				fragment.allCoupons.addAll(PhoneChargeJsonParser.parseFlowDxqInfos(json, "unavailableCoupons"));
				fragment.usableCoupons = fragment.availableCoupons;
				fragment.beanInfo = JDJSON.parseObject(json.toString(), FlowJDBeanInfo.class);
				fragment.selectBestCoupon();
				fragment.updateCouponView();
				fragment.updateBeanView(PhoneChargeJsonParser.checkFlowJdBeanState(
						PhoneChargeJsonParser.parseFlowJdBeanInfo(json), fragment.faceAmount));
				fragment.activity.setPrice(fragment.priceIndex, "¥" + new DecimalFormat("0.00").format(fragment.payableAmount));
			}
		});
	}

	public void onError(HttpGroup.HttpError error) {
	}
}
