/*
 * Response listener for the payment request, where onEnd parses the payment info array and stores
 * it on the activity along with the pick message and image domain. A non-empty list is posted to
 * the payment view and sets mIsgetPaymentData. The sure button is enabled only when this flag and
 * the delivery flag from $2 are both true, and errors and the ready callback do nothing.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.utils.HttpGroup$HttpError;
import com.weltetia.common.utils.HttpGroup$HttpResponse;
import com.weltetia.common.utils.HttpGroup$HttpSettingParams;
import com.weltetia.common.utils.HttpGroup$OnCommonListener;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;

/** class SelectPaymentAndDeliveryActivity$17 */
class SelectPaymentAndDeliveryActivity$17 implements HttpGroup$OnCommonListener {
	SelectPaymentAndDeliveryActivity$17(SelectPaymentAndDeliveryActivity sInstance) {
        this.activity = sInstance;
    }

	final SelectPaymentAndDeliveryActivity activity;

	@Override
	public void onError(HttpGroup$HttpError httpError) {}

	@Override
	public void onReady(HttpGroup$HttpSettingParams httpsetting) {}

	@Override
	public void onEnd(HttpGroup$HttpResponse httpresponse) {
		ArrayList list;
		JSONObjectProxy jSONObjectProxy = httpresponse.getJSONObject();
		if (jSONObjectProxy != null) {			
			// These two reads discard their results and change no state.
			jSONObjectProxy.getStringOrNull("message");
			jSONObjectProxy.getStringOrNull("message0");
			activity.mPickMessage = jSONObjectProxy.getStringOrNull("pickMessage");
			activity.skuImagePrefix = jSONObjectProxy.optString("imageDomain");
			JSONArray jsonarray = jSONObjectProxy.optJSONArray("paymentInfo");
			list = PaymentInfoAll.parsePaymentJsonArray(jsonarray);
			// Assigned before the empty check, so a null or empty result still replaces the
			// previous list.
			activity.mPaymentInfoList = list;
			if(list != null && !list.isEmpty()) {
				bindData(list);
				activity.mIsgetPaymentData = true;
				if (activity.mIsGetDeliveryData) {
					activity.updateButtonEnable(activity.mBtnSure, true);
				}
			} else {
				activity.mIsgetPaymentData = false;
			}
		} 
	}

	private void bindData(ArrayList list) {
		activity.post(new SelectPaymentAndDeliveryActivity$17$1(this, list));
	}
}
