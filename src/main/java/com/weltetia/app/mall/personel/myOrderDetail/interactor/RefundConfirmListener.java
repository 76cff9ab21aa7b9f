/*
 * Interprets the confirm-receipt reply. A true flag records the OrderRefund_ReturnsExpo analytics
 * click and posts the success event. Any other flag posts the failure event, and both events carry
 * the server message. Transport errors post nothing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class RefundConfirmListener implements HttpGroup.OnCommonListener {

	final ApplyForRefundInteractor interactor;
	
	RefundConfirmListener(final ApplyForRefundInteractor interactor) {
		this.interactor = interactor;
	}
	
	@Override
	public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        final JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
        // optBoolean gives a primitive that is boxed here. A missing flag reads as false and takes
        // the failure branch.
        final Boolean flag = jsonObjectProxy.optBoolean("flag");
        final String message = jsonObjectProxy.optString("message");
        
        if (Boolean.TRUE.equals(flag)) {
            // The click is tracked before the event is posted, with the activity's class name
            // passed as the page identifier.
            JDMtaUtils.onClickWithPageId(interactor.mActivity.getThisActivity(),
            		"OrderRefund_ReturnsExpo",
                    interactor.mActivity.getClass().getName(), "OrderCenter_Refund");
            interactor.postEvent(new OrderEvent("REPAIR_REFUND_CONFIRM_GOODS_SUCCESS", message));
        } else {
        	interactor.postEvent(new OrderEvent("REPAIR_REFUND_CONFIRM_GOODS_FAILED", message));
        }
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
	}
}
