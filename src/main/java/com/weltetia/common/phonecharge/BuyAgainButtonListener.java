/*
 * Handles a tap that restarts a flow charge for the same order: it records a click event, then
 * opens the charge flow again with the order's area, face amount and mobile number.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BuyAgainButtonListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;
    final FlowOrderDetail orderDetail;

    BuyAgainButtonListener(PhoneChargeFlowOrderDetailActivity activity, FlowOrderDetail orderDetail) {
        this.activity = activity;
        this.orderDetail = orderDetail;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_BuyAgain", getClass().getName(), "DataCharge_OrderDetailMain");
        // The mobile field goes through DesCipher.decryptWithFirstKey before reaching the charge
        // flow; the fixed 1 is passed to startFlowChargeAgain as is.
        DeepLinkChargeHelper.startFlowChargeAgain(activity, 1, orderDetail.areaUsed, orderDetail.faceAmount, DesCipher.decryptWithFirstKey(orderDetail.mobile));
    }
}
