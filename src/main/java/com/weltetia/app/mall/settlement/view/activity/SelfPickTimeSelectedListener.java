/*
 * Applies a choice from the self-pick time dialog. onChecked maps firstPosition to an entry of the
 * shipment's pick-date list, shows its name in the activity, stores its id on the shipment and in
 * the activity's delivery record, and logs a click event; the tab and second positions are ignored
 * and tab clicks do nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.PickDates;
import com.weltetia.common.entity.TimePickerModel;
import com.weltetia.app.mall.settlement.view.DeliveryTimeView;

class SelfPickTimeSelectedListener implements DeliveryTimeView.OnTimeSelectedListener {
    final SelfPickTimeClickListener parent;
    SelfPickTimeSelectedListener(SelfPickTimeClickListener parent){
        this.parent=parent;
    }

    @Override
    public void onTabClick(int index, TimePickerModel timePickerModel) {
    }

    @Override
    public void onChecked(int tabIndex, int firstPosition, int secondPosition) {
        // A null list or out-of-range position changes nothing; for example firstPosition 3 with a
        // three-entry list is ignored.
        if (parent.selfPickShipment.getPickDateList() != null && firstPosition >= 0 && firstPosition < parent.selfPickShipment.getPickDateList().size()) {
            PickDates pickDates = parent.selfPickShipment.getPickDateList().get(firstPosition);
            parent.activity.mTvSelfPickTime.setText(pickDates.name);
            parent.selfPickShipment.codDate = pickDates.getId();
            // SelfPickTimeClickListener reads this record first, so the next dialog opens on this
            // date.
            parent.activity.recordDeliveryData.selfPickCodDate = parent.selfPickShipment.codDate;
            parent.activity.onClickEventWithPageId("DeliveryPayType_Time", pickDates.name, "", "Neworder_PayAndShipWay");
        }
    }
}
