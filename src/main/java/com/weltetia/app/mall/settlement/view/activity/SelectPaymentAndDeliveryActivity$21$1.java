/*
 * Applies a time chosen in the SOP other-carrier delivery-time dialog, in the same steps as
 * SopJdTimeSelectedListener but on the "other" data. Indexes are checked against
 * sopJdAndOhterOtherTimePickerModelList before the picker model is reset to the new selection. The
 * combined label goes to mTvSopJdAndOtherOtherTime, and the date, time range, send-pay and batch
 * id go to recordSopJdAndOtherOtherShipmentData. sopOtherShipmentId becomes the chosen shipment.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.view.DeliveryTimeView;
import com.weltetia.common.entity.FirstTimePicker;
import com.weltetia.common.entity.SecondTimePicker;
import com.weltetia.common.entity.TimePickerModel;

class SopOtherTimeSelectedListener implements DeliveryTimeView.OnTimeSelectedListener {
    final SopOtherTimeClickListener listener;

    SopOtherTimeSelectedListener(SopOtherTimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChecked(int firstPosition, int secondPostion, int thirdPosition) {
        // A bad tab or day index returns before the model reset, so the earlier selection stays
        // intact.
        if (firstPosition < 0 || firstPosition >= listener.activity.sopJdAndOhterOtherTimePickerModelList.size() || secondPostion < 0 || secondPostion >= listener.activity.sopJdAndOhterOtherTimePickerModelList.get(firstPosition).getFirstTimePickerList().size()) {
            return;
        }
        listener.activity.resetTimePickerModel(listener.activity.sopJdAndOhterOtherTimePickerModelList,
                firstPosition, secondPostion, thirdPosition);
        FirstTimePicker firstTimePicker = listener.activity.sopJdAndOhterOtherTimePickerModelList.get(firstPosition).getFirstTimePickerList().get(secondPostion);
        SecondTimePicker secondTimePicker = null;
        // Only when the day has hour entries must the third index be in range; otherwise the
        // selection is the day alone.
        if (firstTimePicker.getSecondTimePickerList() != null && firstTimePicker.getSecondTimePickerList().size() > 0) {
            if (thirdPosition < 0 || thirdPosition >= firstTimePicker.getSecondTimePickerList().size()) {
                return;
            }
            secondTimePicker = firstTimePicker.getSecondTimePickerList().get(thirdPosition);
        }

        // Without an hour, the stored batch id stays -1 and the range and send-pay stay empty.
        int batchId = -1;
        // The day index is reused on promiseSopOther.days, which must therefore have the same
        // order as the picker's days.
        String date = listener.sopJdAndOtherShipment.promiseSopOther.days.get(secondPostion).date;
        String promiseTimeRange = "";
        String promiseSendPay = "";
        if (secondTimePicker != null) {
            batchId = listener.sopJdAndOtherShipment.promiseSopOther.days.get(secondPostion).getHours().get(thirdPosition).batchId;
            promiseTimeRange = listener.sopJdAndOtherShipment.promiseSopOther.days.get(secondPostion).getHours().get(thirdPosition).promiseTimeRange;
            promiseSendPay = listener.sopJdAndOtherShipment.promiseSopOther.days.get(secondPostion).getHours().get(thirdPosition).promiseSendPay;
        }
        // Example: positions (0, 1, 2) label the second day's item followed by its third hour's
        // item, such as "Wed" plus "15-21" giving "Wed15-21".
        listener.activity.mTvSopJdAndOtherOtherTime.setText(firstTimePicker.itemName
                + (secondTimePicker == null ? "" : secondTimePicker.itemName));
        listener.activity.recordSopJdAndOtherOtherShipmentData.setPromiseTime(date, promiseTimeRange,
                promiseSendPay, batchId);
        // The shipment id is set again here, so picking a time also makes the other carrier the
        // recorded choice.
        listener.activity.recordDeliveryData.setShipmentId(listener.sopJdAndOtherShipment.sopOtherShipmentId);
    }

    @Override
    public void onTabClick(int position, TimePickerModel model) {
    }
}
