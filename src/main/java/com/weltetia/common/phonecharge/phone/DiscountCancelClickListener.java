/*
 * Handles the cancel button on the special-flow screen. It logs a click whose parameter is "1"
 * when a product is chosen (chooseIndex not -1) and "0" otherwise, then calls finishWithResult.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DiscountCancelClickListener implements View.OnClickListener {
	
	final PhoneChargeSpecialFlowActivity activity;
	
	DiscountCancelClickListener(PhoneChargeSpecialFlowActivity activity) {
		this.activity = activity;
	}

    //取消按钮
    public final void onClick(View v) {
        String having = activity.chooseIndex == -1 ? "0" : "1";
        JDMtaUtils.onClickWithPageId(activity, "DiscountPackage_Cancel",  getClass().getName(),having, "DiscountPackage_Main");
        activity.finishWithResult();

    }
}
