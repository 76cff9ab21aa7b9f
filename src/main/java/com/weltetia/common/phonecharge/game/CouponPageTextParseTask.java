/*
 * Runnable that parses the couponPageText object of a response and stores it in the static
 * QBChargeActivity.couponPageText. A missing response, body or key leaves the stored value
 * unchanged, and parse exceptions are printed and swallowed.
 */
package com.weltetia.common.phonecharge.game;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.phonecharge.model.CouponPageText;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class CouponPageTextParseTask implements Runnable {

	final CouponPageTextRequestListener listener;
	final HttpResponse response;

	CouponPageTextParseTask(CouponPageTextRequestListener listener, HttpResponse response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {

		try {

			if (response != null && response.getJSONObject() != null) {
				JSONObjectProxy proxy = response.getJSONObject().getJSONObjectOrNull("couponPageText");
				if (proxy != null) {
					QBChargeActivity.couponPageText = JDJSON.parseObject(proxy.toString(), CouponPageText.class);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
