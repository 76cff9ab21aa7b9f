/*
 * Adapter that forwards each checked change from a DeliveryServiceItemLayout to the activity's
 * updateDeliveryServiceData. It passes the chosen DeliverySku and SupportDelivery unchanged, so
 * the activity alone decides how the service selection updates its data.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.DeliveryServiceItemLayout;
import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.entity.settlement.SupportDelivery;

class DeliveryServiceCheckedListener implements DeliveryServiceItemLayout.OnCheckedChangedListener {
    final SelectPaymentAndDeliveryActivity activity;

    DeliveryServiceCheckedListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkedChanged(DeliverySku deliverySku,
                               SupportDelivery supportDelivery) {
        activity.updateDeliveryServiceData(deliverySku, supportDelivery);
    }
}
