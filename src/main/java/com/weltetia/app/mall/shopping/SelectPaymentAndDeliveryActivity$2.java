/*
 * Response listener for the delivery request, where onEnd builds a DeliveryInfo from the response
 * JSON, posts it to the delivery view and sets mIsGetDeliveryData. It mirrors $17, so whichever
 * response arrives second finds the other flag set and enables the sure button. A null JSON body
 * clears the flag, and errors and the ready callback do nothing.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.utils.HttpGroup$HttpError;
import com.weltetia.common.utils.HttpGroup$HttpResponse;
import com.weltetia.common.utils.HttpGroup$HttpSettingParams;
import com.weltetia.common.utils.HttpGroup$OnCommonListener;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/** class SelectPaymentAndDeliveryActivity$2 */
class SelectPaymentAndDeliveryActivity$2 implements HttpGroup$OnCommonListener {
	SelectPaymentAndDeliveryActivity$2(SelectPaymentAndDeliveryActivity sInstance) {
        this.activity = sInstance;
    }

	final SelectPaymentAndDeliveryActivity activity;

	@Override
	public void onEnd(HttpGroup$HttpResponse httpresponse) {
		JSONObjectProxy jSONObjectProxy = httpresponse.getJSONObject();
		if (jSONObjectProxy != null) {
			// Unlike $17, any non-null body counts as success and the parsed content is not
			// checked.
			DeliveryInfo info = new DeliveryInfo();
			info.parseJsonData(jSONObjectProxy);			
			bindData(info);
			activity.mIsGetDeliveryData = true;
			if (activity.mIsgetPaymentData) {
				activity.updateButtonEnable(activity.mBtnSure, true); 
			} 
		} else {
			activity.mIsGetDeliveryData = false;
		}
	}

	private void bindData(DeliveryInfo info) {
		activity.post(new SelectPaymentAndDeliveryActivity$2$1(this, info));
	}
	

	@Override
	public void onError(HttpGroup$HttpError httpError) {}

	@Override
	public void onReady(HttpGroup$HttpSettingParams httpsetting) {}
}
