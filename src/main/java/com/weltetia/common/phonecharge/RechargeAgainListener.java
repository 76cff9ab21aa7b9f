/*
 * Handles the buy-again tap on a flow order: it logs the click under the data-charge page ids,
 * then reopens the flow charge with the order's area, face amount and mobile number.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 再次购买
 */
class RechargeAgainListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;
    final FlowOrderDetail orderDetail;

    RechargeAgainListener(PhoneChargeFlowOrderDetailActivity activity, FlowOrderDetail orderDetail) {
        this.activity = activity;
        this.orderDetail = orderDetail;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_BuyAgain", getClass().getName(), "DataCharge_OrderDetailMain");
        // The mobile field is passed through DesCipher.decryptWithFirstKey first; the fixed 1 is
        // handed to startFlowChargeAgain unchanged.
        DeepLinkChargeHelper.startFlowChargeAgain(activity, 1, orderDetail.areaUsed, orderDetail.faceAmount, DesCipher.decryptWithFirstKey(orderDetail.mobile));
    }
}
