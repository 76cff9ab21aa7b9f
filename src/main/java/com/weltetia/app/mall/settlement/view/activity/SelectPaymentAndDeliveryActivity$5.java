/*
 * Receives the delivery-info result for the activity. On success it stores the data, shows its
 * notice, binds it and may enable the confirm button; on failure it may show a blank view.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.DeliveryInfoCallback;
import com.weltetia.common.entity.DeliveryInfoNew;

class SelectPaymentAndDeliveryActivity$5 implements DeliveryInfoCallback {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$5(SelectPaymentAndDeliveryActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onError() {
        // A delivery failure blanks the screen only when support type is not 1; the payment
        // callback handles the opposite case.
        if (this$0.mSupportType != 1) {
            this$0.showBlankView();
        }
    }

    @Override
    public void onSuccess(DeliveryInfoNew deliveryInfoNew) {
        // A null result changes nothing: the button stays as it was and no blank view is shown.
        if (deliveryInfoNew != null) {
            this$0.mDeliveryInfoNew = deliveryInfoNew;
            this$0.showNotifyMessageView(deliveryInfoNew, "shipmentTypes");
            // Set before the button check so the payment callback, if it finishes later, sees
            // delivery as loaded.
            this$0.mIsGetDeliveryData = true;
            this$0.bindDataNew(deliveryInfoNew);
            // With support type 1, payment data must also be loaded; with any other type, delivery
            // alone enables the button.
            if (this$0.mSupportType != 1 || this$0.mIsgetPaymentData) {
                this$0.updateButtonEnable(this$0.mBtnSure, true);
            }
        }
    }
}
