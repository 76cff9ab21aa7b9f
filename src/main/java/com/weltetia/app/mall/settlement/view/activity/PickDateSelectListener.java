/*
 * Receives the wheel item chosen in the date popup. For a PickDates item it shows the item's name
 * in selfPickTime, stores the item's id in pickDateId and in selectionState.selectedPickDateId,
 * and then records a click event.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.view.PickDatePopup;
import com.weltetia.common.entity.PickDates;
import com.weltetia.common.entity.WheelBean;

final class PickDateSelectListener implements PickDatePopup.PickDateSelectCallback {
    final PickDateClickListener holder;

    PickDateSelectListener(PickDateClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onWheelItemSelected(WheelBean w, int pos) {
        if (null != w && w instanceof PickDates) {
            String name = ((PickDates) w).getName();
            holder.activity.selfPickTime.setText(name);
            holder.activity.pickDateId = ((PickDates) w).getId();
            holder.activity.selectionState.selectedPickDateId = holder.activity.pickDateId;

            holder.activity.onClickEventWithPageId("DeliveryPayType_Time", name, "", "Neworder_PayAndShipWay");
        }
        // The flag is cleared even for a null or non-PickDates item, so the popup can be reopened.
        holder.activity.pendingSelection = false;
    }
}
