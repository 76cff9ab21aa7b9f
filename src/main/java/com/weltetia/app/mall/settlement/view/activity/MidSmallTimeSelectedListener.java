/*
 * Applies a slot chosen in the mid/small goods delivery dialog. It checks the indexes against
 * midSmallTimePickerModelList and marks the choice, then branches on the tab type. Types 1 and 2
 * record a calendar promise from the promise311 or midSmallJZD days. Type 3 records promise411
 * using only the first-level name. Type 4 records the promise211 entry at the first index. Each
 * branch stores its type in activity.midSmallType, and the resulting text ends up in
 * mTvJdSmallGoodsSendTime. onTabClick only sends analytics events.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.view.DeliveryTimeView;
import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.common.entity.FirstTimePicker;
import com.weltetia.common.entity.SecondTimePicker;
import com.weltetia.common.entity.TimePickerModel;

class MidSmallTimeSelectedListener implements DeliveryTimeView.OnTimeSelectedListener {


    final MidSmallTimeClickListener clickListener;

    MidSmallTimeSelectedListener(MidSmallTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onChecked(int groupId, int firstIndex, int secondIndex) {
        // Bad group or first indexes return before resetTimePickerModel, so no selection state is
        // touched.
        if (groupId < 0 || groupId >= clickListener.activity.midSmallTimePickerModelList.size() || firstIndex < 0 || firstIndex >= clickListener.activity.midSmallTimePickerModelList.get(groupId).getFirstTimePickerList().size()) {
            return;
        }

        clickListener.activity.resetTimePickerModel(clickListener.activity.midSmallTimePickerModelList,groupId,firstIndex,secondIndex);

        TimePickerModel timePickerModel = clickListener.activity.midSmallTimePickerModelList.get(groupId);
        String selectText = "";
        FirstTimePicker firstTimePicker = timePickerModel.getFirstTimePickerList().get(firstIndex);
        SecondTimePicker  secondTimePicker = null;
        // No second-level entries means a single-level slot with a null second picker. A second
        // index outside a non-empty list returns after the choice has been marked, so the text and
        // the record stay as before.
        if(firstTimePicker.getSecondTimePickerList() == null || firstTimePicker.getSecondTimePickerList().size() <=0){
            secondTimePicker = null;
        }else if(secondIndex < 0 ||secondIndex >= firstTimePicker.getSecondTimePickerList().size()){
            return;
        }else{
            secondTimePicker = firstTimePicker.getSecondTimePickerList().get(secondIndex);
        }

        // The first index is reused to index the promise's own days list. The first-level pickers
        // of this tab must therefore line up one to one with getPromise311().getDays().
        if(timePickerModel.type == 1){
            clickListener.activity.midSmallType = 1;
            selectText = clickListener.activity.getSelectText(firstTimePicker,secondTimePicker);
            String promiseDate = clickListener.midSmallPromise.getPromise311().getDays().get(firstIndex).date;
            String txt_promiseSendPay = "";
            String txt_promiseTimeRange = "";
            int batchId = -1;
            // When the day has hours, secondIndex picks the hour that supplies the send-pay text,
            // time range and batch id. A day without hours leaves empty strings and a batchId of
            // -1. Example: firstIndex 0 with secondIndex 2 reads hour 2 of day 0.
            if(clickListener.midSmallPromise.getPromise311().getDays().get(firstIndex).getHours() != null && clickListener.midSmallPromise.getPromise311().getDays().get(firstIndex).getHours().size() > 0){
                txt_promiseSendPay = clickListener.midSmallPromise.getPromise311().getDays().get(firstIndex).getHours().get(secondIndex).promiseSendPay;
                txt_promiseTimeRange = clickListener.midSmallPromise.getPromise311().getDays().get(firstIndex).getHours().get(secondIndex).promiseTimeRange;
                batchId = clickListener.midSmallPromise.getPromise311().getDays().get(firstIndex).getHours().get(secondIndex).batchId;
            }
            clickListener.activity.recordDeliveryData.recordCalendarPromise(clickListener.midSmallPromise.getPromise311().promiseType, txt_promiseSendPay,promiseDate ,txt_promiseTimeRange ,-1, selectText, batchId);
        }else if(timePickerModel.type == 2){
            clickListener.activity.midSmallType = 2;
            selectText = clickListener.activity.getSelectText(firstTimePicker,secondTimePicker);
            // Same lookup as type 1 but reading getMidSmallJZD(), so its days must line up with
            // the type-2 pickers.
            String promiseDate = clickListener.midSmallPromise.getMidSmallJZD().getDays().get(firstIndex).date;
            String txt_promiseSendPay = "";
            String txt_promiseTimeRange = "";
            int batchId = -1;
            if(clickListener.midSmallPromise.getMidSmallJZD().getDays().get(firstIndex).getHours() != null && clickListener.midSmallPromise.getMidSmallJZD().getDays().get(firstIndex).getHours().size() > 0){
                txt_promiseSendPay = clickListener.midSmallPromise.getMidSmallJZD().getDays().get(firstIndex).getHours().get(secondIndex).promiseSendPay;
                txt_promiseTimeRange = clickListener.midSmallPromise.getMidSmallJZD().getDays().get(firstIndex).getHours().get(secondIndex).promiseTimeRange;
                batchId = clickListener.midSmallPromise.getMidSmallJZD().getDays().get(firstIndex).getHours().get(secondIndex).batchId;
            }
            clickListener.activity.recordDeliveryData.recordCalendarPromise(clickListener.midSmallPromise.getMidSmallJZD().promiseType, txt_promiseSendPay, promiseDate, txt_promiseTimeRange, -1, selectText,batchId);
        }else if(timePickerModel.type == 3){
            clickListener.activity.midSmallType = 3;
            // Uses only the first-level name. The send-pay and message come from the promise411
            // object itself, not from the chosen slot.
            selectText = firstTimePicker.itemName;
            clickListener.activity.recordDeliveryData.recordPromise411(clickListener.midSmallPromise.getPromise411().promiseType,
                    clickListener.midSmallPromise.getPromise411().promiseSendPay, "", "",-1, clickListener.midSmallPromise.getPromise411().promiseMsg);
        }else if(timePickerModel.type == 4){

            clickListener.activity.midSmallType = 4;
            selectText = firstTimePicker.itemName;
            clickListener.activity.mTvJdSmallGoodsSendTime.setText(selectText);
            // The promise211 entry at firstIndex supplies the id and name, so that list's order
            // must match the type-4 pickers.
            clickListener.activity.recordDeliveryData.recordPromise211(0, "", "","", clickListener.midSmallPromise.getPromise211().get(firstIndex).id, clickListener.midSmallPromise.getPromise211().get(firstIndex).name);
        }



        // Any other type leaves selectText empty, which blanks the text view while midSmallType
        // and the record keep their old values.
        clickListener.activity.mTvJdSmallGoodsSendTime.setText(selectText);

    }

    @Override
    public void onTabClick(int groupId, TimePickerModel timePickerModel) {
        // Types 1 to 3 each send one event, with mSupportType choosing the page. Type 3 sends an
        // empty value while types 1 and 2 send "2", and other types send nothing.
        if(clickListener.activity.mSupportType == 1){
            if(timePickerModel.type == 1){
                clickListener.activity.onClickEventWithPageId("Neworder_PayAndShipWay_StandardDeliver","2","","Neworder_PayAndShipWay");
            }else if(timePickerModel.type == 2){
                clickListener.activity.onClickEventWithPageId("Neworder_PayAndShipWay_JDRapidDeliver","2","","Neworder_PayAndShipWay");
            }else if(timePickerModel.type == 3){
                clickListener.activity.onClickEventWithPageId("Neworder_PayAndShipWay_RapidDeliver","","","Neworder_PayAndShipWay");
            }
        }else{
            if(timePickerModel.type == 1){
                clickListener.activity.onClickEventWithPageId("Neworder_ShipType_StandardDeliver","2","","Neworder_ShipWay");
            }else if(timePickerModel.type == 2){
                clickListener.activity.onClickEventWithPageId("Neworder_ShipType_JDRapidDeliver","2","","Neworder_ShipWay");
            }else if(timePickerModel.type == 3){
                clickListener.activity.onClickEventWithPageId("Neworder_ShipType_RapidDeliver","","","Neworder_ShipWay");
            }
        }
    }
}
