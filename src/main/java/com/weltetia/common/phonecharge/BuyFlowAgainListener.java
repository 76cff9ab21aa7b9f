/*
 * Handles a buy-again tap on a flow order by logging the click and reopening the flow charge with
 * the order's area, face amount and decrypted mobile number.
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
class BuyFlowAgainListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;
    final FlowOrderDetail orderDetail;

    BuyFlowAgainListener(PhoneChargeFlowOrderDetailActivity activity, FlowOrderDetail orderDetail) {
        this.activity = activity;
        this.orderDetail = orderDetail;
    }

    @Override
    public void onClick(View v) {
        // The click is logged before navigation starts, so it is recorded even if
        // startFlowChargeAgain fails.
        JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_BuyAgain", getClass().getName(), "DataCharge_OrderDetailMain");
        DeepLinkChargeHelper.startFlowChargeAgain(activity, 1, orderDetail.areaUsed, orderDetail.faceAmount, DesCipher.decryptWithFirstKey(orderDetail.mobile));
    }
}
