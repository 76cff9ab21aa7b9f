/*
 * Applies a choice from the SOP JD time dialog. onChecked checks the tab and first positions
 * against the activity's picker models, updates their selection state, resolves the chosen day and
 * optional hour slot, shows the combined label and records the promise date, time range, send-pay
 * value and batch id for the SOP JD shipment. Tab clicks are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.view.DeliveryTimeView;
import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.common.entity.FirstTimePicker;
import com.weltetia.common.entity.SecondTimePicker;
import com.weltetia.common.entity.TimePickerModel;

class SopJdTimeSelectedListener implements DeliveryTimeView.OnTimeSelectedListener {
    final SopJdTimeClickListener parent;

    SopJdTimeSelectedListener(SopJdTimeClickListener parent) {
        this.parent=parent;
    }

    @Override
    public void onTabClick(int index, TimePickerModel timePickerModel) {
    }

    @Override
    public void onChecked(int tabIndex, int firstPosition, int secondPosition) {
        // An out-of-range tab or first position returns before anything changes, for instance
        // tabIndex 1 when there is only one tab model.
        if(tabIndex<0 || tabIndex >= parent.activity.sopJdTimePickerModelList.size() || firstPosition<0 || firstPosition>= parent.activity.sopJdTimePickerModelList.get(tabIndex).getFirstTimePickerList().size()) {
            return;
        }

        // The reset runs before the second position is checked, so a bad second position still
        // leaves the models updated while the label and record stay as they were.
        parent.activity.resetTimePickerModel(parent.activity.sopJdTimePickerModelList,tabIndex, firstPosition, secondPosition);

        FirstTimePicker firstTimePicker = parent.activity.sopJdTimePickerModelList.get(tabIndex).getFirstTimePickerList().get(firstPosition);
        SecondTimePicker secondTimePicker = null;
        // A day with no second-level list is a valid choice on its own and leaves secondTimePicker
        // null.
        if(firstTimePicker.getSecondTimePickerList()==null || firstTimePicker.getSecondTimePickerList().size()<=0){
            secondTimePicker=null;
        }else {
            if(secondPosition<0 || secondPosition>=firstTimePicker.getSecondTimePickerList().size()){
                return;
            }
            secondTimePicker = firstTimePicker.getSecondTimePickerList().get(secondPosition);
        }
        // Defaults when no hour slot is chosen: batch id -1 and empty range and send-pay strings.
        int batchId = -1;
        // Days and hours are read by firstPosition and secondPosition, the same indexes used for
        // the picker lists; tabIndex is not used here.
        String date = parent.sopJdShipment.promiseSopJd.days.get(firstPosition).date;
        String promiseTimeRange = "";
        String promiseSendPay = "";

        if(secondTimePicker!=null){
            // Each hour entry is cast to HourMap to read its batch id, time range and send-pay.
            batchId = ((DeliveryInfoNew.HourMap) parent.sopJdShipment.promiseSopJd.days.get(firstPosition).getHours().get(secondPosition)).batchId;
            promiseTimeRange = ((DeliveryInfoNew.HourMap) parent.sopJdShipment.promiseSopJd.days.get(firstPosition).getHours().get(secondPosition)).promiseTimeRange;
            promiseSendPay = ((DeliveryInfoNew.HourMap) parent.sopJdShipment.promiseSopJd.days.get(firstPosition).getHours().get(secondPosition)).promiseSendPay;
        }
        // Labels are joined with no separator: a day named "A" with slot "B" shows "AB", and a day
        // alone shows "A".
        parent.activity.mTvSopJdTime.setText(firstTimePicker.itemName + (secondTimePicker == null ? "" : secondTimePicker.itemName));
        parent.activity.recordSopJdShipmentData.recordPromiseTime(date,promiseTimeRange ,promiseSendPay, batchId);
    }
}
