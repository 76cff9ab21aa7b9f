/*
 * Reacts to a radio choice in a delivery service item. It reads the SKU from the group's tag and
 * the chosen delivery option from the checked button's tag. It shows that option's description,
 * then forwards the pair to the item's listener.
 */
package com.weltetia.app.mall.settlement;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.entity.settlement.SupportDelivery;

final class DeliveryItemCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 父Item
     */
    final DeliveryServiceItemLayout layout;

    /**
     * 构造
     */
    DeliveryItemCheckListener(DeliveryServiceItemLayout layout){
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the check is cleared the id is -1, so no view is found and nothing is updated.
        RadioButton checkedRadioButton = (RadioButton) layout.findViewById(checkedId);
        if (null != checkedRadioButton) {
            DeliverySku deliverySku = (DeliverySku) group.getTag();
            SupportDelivery delivery = (SupportDelivery) checkedRadioButton.getTag();
            // 更新描述
            this.layout.deliveryServiceItemContent.setText(delivery.getDescription());
            if (null != layout.mOnCheckedChangedListener) {
                layout.mOnCheckedChangedListener.onCheckedChanged(deliverySku, delivery);
            }
        }
    }
}
