/*
 * Builds a receiveCoupon request for one coupon and reports the result as an event tagged with the
 * sku. Success carries the parsed entry, stamped with the list position and the layer flag.
 * Failure carries an array instead, and a response without JSON is turned into that failure.
 */
package com.weltetia.app.mall.productdetail.request;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.productdetail.entity.coupon.PDCouponReceiveEntry;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 领一张券（receiveCoupon）：应答为 "detail_coupon_receive_key"（PDCouponReceiveEntry，带上券在列表中的位置与
 * 是否来自浮层），失败为 "detail_coupon_receive_error_key"（{是否提示, 提示, 位置}）
 */
public class PdTakeCouponRequest implements HttpGroup.OnCommonListener {

	/** 领券失败（9004）时各 processStatus 的提示 */
	public static final Map<Integer, String> processStatusMap = new HashMap<Integer, String>();

	static {
		// Keys 1 to 3 have messages. Any other processStatus has no entry, so a lookup returns
		// null.
		processStatusMap.put(1, "您的账户级别不符合领取条件");
		processStatusMap.put(2, "优惠券已领完");
		processStatusMap.put(3, "您已领取过该优惠券");
	}

	final boolean isFromLayer;
	/**
	 * Position and layer flag are copied into both outcomes so that receivers can update the right
	 * coupon.
	 */
	final int position;
	final String skuId;
	final HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

	public PdTakeCouponRequest(boolean isFromLayer, int position, String skuId) {
		this.isFromLayer = isFromLayer;
		this.position = position;
		this.skuId = skuId;
	}

	/** operation "1" 先取验证码，"2" 带验证码领，"3" 直接领 */
	public void setParams(String batchId, String act, String operation, String captcha, String identity) {
		// The skuId comes from the constructor, so only the coupon values vary between calls.
		setting.setFunctionId("receiveCoupon");
		setting.putJsonParam("couponId", batchId);
		setting.putJsonParam("act", act);
		setting.putJsonParam("operation", operation);
		setting.putJsonParam("captcha", captcha);
		setting.putJsonParam("identity", identity);
		setting.putJsonParam("skuId", skuId);
	}

	public HttpGroup.HttpSetting getHttpSetting() {
		setting.setListener(this);
		return setting;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		PDCouponReceiveEntry entry = response.getJSONObject() == null ? null
				: JDJSON.parseObject(response.getJSONObject().toString(), PDCouponReceiveEntry.class);
		if (entry == null) {
			// A response without JSON is reported through onError(null), which gives a null
			// message.
			onError(null);
			return;
		}
		entry.position = position;
		entry.isFromLayer = isFromLayer;
		EventBus.getDefault().post(new DetailEvent("detail_coupon_receive_key", skuId, entry));
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// The payload order is fixed as Boolean layer flag, message, Integer position. For
		// example, onError(null) for position 2 in the layer posts {true, null, 2}.
		EventBus.getDefault().post(new DetailEvent("detail_coupon_receive_error_key", skuId,
				new Object[] { isFromLayer, error == null ? null : error.toString(), position }));
	}
}
