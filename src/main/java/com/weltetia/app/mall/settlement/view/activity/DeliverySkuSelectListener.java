/*
 * Bridges a delivery item layout to the payment and delivery screen. Whenever an option is chosen
 * for a SKU, the SKU and the chosen option are passed unchanged to the activity's modifyDelivery.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.DeliveryServiceItemLayout;
import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.entity.settlement.SupportDelivery;

final class DeliverySkuSelectListener implements DeliveryServiceItemLayout.OnDeliveryChosenListener {

    final SelectPaymentAndDeliveryActivity activity;

    DeliverySkuSelectListener(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public final void onDeliveryChosen(DeliverySku deliverySku, SupportDelivery supportDelivery) {
        activity.modifyDelivery(deliverySku, supportDelivery);
    }
}
