/*
 * Receives the payment-type result. It stores the pick message, image prefix and list on the
 * activity, shows the notice, records whether payment data exists, and enables the confirm button
 * once delivery data is also loaded.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.PaymentTypeCallback;
import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.entity.settlement.NotifyMessage;

import java.util.ArrayList;

class SelectPaymentAndDeliveryActivity$7 implements PaymentTypeCallback {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$7(SelectPaymentAndDeliveryActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onError() {
        // Mirror of the delivery callback: a payment failure blanks the screen only when support
        // type is 1.
        if (this$0.mSupportType == 1) {
            this$0.showBlankView();
        }
    }

    @Override
    public void onSuccess(NotifyMessage notifyMessage, String pickMessage, String skuImagePrefix, ArrayList<PaymentInfoAll> paymentInfoList) {
        this$0.mPickMessage = pickMessage;
        this$0.skuImagePrefix = skuImagePrefix;
        this$0.mPaymentInfoList = paymentInfoList;
        this$0.showNotifyMessageView(notifyMessage, "paymentType");
        // The fields and notice are already updated by now; a null or empty list only marks
        // payment as not loaded and skips the ban-date tip and the button.
        if (this$0.mPaymentInfoList == null || this$0.mPaymentInfoList.isEmpty()) {
            this$0.mIsgetPaymentData = false;
            return;
        }
        this$0.optionSelfShowBanDateTip(this$0.mPaymentInfoList);
        this$0.mIsgetPaymentData = true;
        // If delivery arrives later, its callback enables the button instead.
        if (this$0.mIsGetDeliveryData) {
            this$0.updateButtonEnable(this$0.mBtnSure, true);
        }
    }
}
