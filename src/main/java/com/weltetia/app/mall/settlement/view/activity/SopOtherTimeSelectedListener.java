/*
 * Applies a choice from the SOP other time dialog, in the same steps as the SOP JD version:
 * validate the tab and first positions, update picker selection state, resolve the day and
 * optional hour slot, show the combined label, then record date, time range, send-pay and batch id
 * for the SOP other shipment. Tab clicks are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.view.DeliveryTimeView;
import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.common.entity.FirstTimePicker;
import com.weltetia.common.entity.SecondTimePicker;
import com.weltetia.common.entity.TimePickerModel;

class SopOtherTimeSelectedListener implements DeliveryTimeView.OnTimeSelectedListener {
    final SopOtherTimeClickListener parent;

    SopOtherTimeSelectedListener(SopOtherTimeClickListener parent) {
        this.parent=parent;
    }

    @Override
    public void onTabClick(int index, TimePickerModel timePickerModel) {

    }

    @Override
    public void onChecked(int tabIndex, int firstPosition, int secondPosition) {
        // Returns before any change when tabIndex or firstPosition falls outside the picker
        // models, for example firstPosition 2 when the tab holds two day items.
        if(tabIndex<0 || tabIndex >= parent.activity.sopOhterTimePickerModelList.size() || firstPosition<0 || firstPosition>= parent.activity.sopOhterTimePickerModelList.get(tabIndex).getFirstTimePickerList().size()) {
            return;
        }

        // The reset happens before the second position is checked, so a bad second position still
        // leaves selection state updated while the label and record stay unchanged.
        parent.activity.resetTimePickerModel(parent.activity.sopOhterTimePickerModelList,tabIndex, firstPosition, secondPosition);
        FirstTimePicker firstTimePicker = parent.activity.sopOhterTimePickerModelList.get(tabIndex).getFirstTimePickerList().get(firstPosition);
        SecondTimePicker secondTimePicker = null;
        // A day without a second-level list is accepted as a full choice and leaves
        // secondTimePicker null.
        if(firstTimePicker.getSecondTimePickerList()==null || firstTimePicker.getSecondTimePickerList().size()<=0){
            secondTimePicker=null;
        }else{
            if(secondPosition<0 || secondPosition>=firstTimePicker.getSecondTimePickerList().size()){
                return;
            }
            secondTimePicker = firstTimePicker.getSecondTimePickerList().get(secondPosition);
        }
        // Without an hour slot the record gets batch id -1 and empty range and send-pay strings.
        int batchId = -1;
        // The promise days are indexed by firstPosition, as the picker list is; tabIndex plays no
        // part in this lookup.
        String date = parent.sopOtherShipment.promiseSopOther.days.get(firstPosition).date;
        String promiseTimeRange = "";
        String promiseSendPay = "";

        if(secondTimePicker!=null){
            // The hour entry at secondPosition is cast to HourMap for its batch id, time range and
            // send-pay.
            batchId = ((DeliveryInfoNew.HourMap) parent.sopOtherShipment.promiseSopOther.days.get(firstPosition).getHours().get(secondPosition)).batchId;
            promiseTimeRange = ((DeliveryInfoNew.HourMap) parent.sopOtherShipment.promiseSopOther.days.get(firstPosition).getHours().get(secondPosition)).promiseTimeRange;
            promiseSendPay = ((DeliveryInfoNew.HourMap) parent.sopOtherShipment.promiseSopOther.days.get(firstPosition).getHours().get(secondPosition)).promiseSendPay;
        }
        // Day and slot labels are joined directly: "A" plus "B" shows "AB", and a day alone shows
        // just its own label.
        parent.activity.mTvSopOtherTime.setText(firstTimePicker.itemName + (secondTimePicker == null ? "" : secondTimePicker.itemName));
        parent.activity.recordSopOtherShipmentData.recordPromiseTime(date,promiseTimeRange ,promiseSendPay, batchId);
    }
}
