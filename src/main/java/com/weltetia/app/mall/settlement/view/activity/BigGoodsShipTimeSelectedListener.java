/*
 * Applies a slot chosen in the bulky-goods delivery dialog and reports tab switches. onChecked
 * validates the indexes against bigGoodsShipTimePickerModelList and marks the choice. It shows the
 * text from getSelectText and records the tab type and indexes. It then passes the chosen first
 * index and the promise's install dates to assureForBigGoodsInstallTimeViewNew. onTabClick only
 * sends analytics events keyed on mSupportType and the tab type.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.view.DeliveryTimeView;
import com.weltetia.common.entity.FirstTimePicker;
import com.weltetia.common.entity.SecondTimePicker;
import com.weltetia.common.entity.TimePickerModel;

class BigGoodsShipTimeSelectedListener implements DeliveryTimeView.OnTimeSelectedListener {


    final BigGoodsShipClickListener clickListener;

    BigGoodsShipTimeSelectedListener(BigGoodsShipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onChecked(int groupId, int firstIndex, int secondIndex) {
        // Bad group or first indexes return before resetTimePickerModel, so no selection state is
        // touched.
        if (groupId < 0 || groupId >= clickListener.activity.bigGoodsShipTimePickerModelList.size() || firstIndex < 0 || firstIndex >= clickListener.activity.bigGoodsShipTimePickerModelList.get(groupId).getFirstTimePickerList().size()) {
            return;
        }

        clickListener.activity.resetTimePickerModel(clickListener.activity.bigGoodsShipTimePickerModelList,groupId,firstIndex,secondIndex);

        TimePickerModel timePickerModel = clickListener.activity.bigGoodsShipTimePickerModelList.get(groupId);
        int type = timePickerModel.type;
        FirstTimePicker firstTimePicker = timePickerModel.getFirstTimePickerList().get(firstIndex);
        SecondTimePicker secondTimePicker = null;
        // An empty second level is allowed and gives getSelectText a null second picker. A second
        // index outside a non-empty list returns after resetTimePickerModel has run, so the text,
        // the record and the install view stay as before.
        if(firstTimePicker.getSecondTimePickerList() == null || firstTimePicker.getSecondTimePickerList().size() <=0){
            secondTimePicker = null;
        }else if(secondIndex < 0 ||secondIndex >= firstTimePicker.getSecondTimePickerList().size()){
            return;
        }else{
            secondTimePicker = firstTimePicker.getSecondTimePickerList().get(secondIndex);
        }

        String selectText = clickListener.activity.getSelectText(firstTimePicker,secondTimePicker);

        clickListener.activity.mTvBigGoodsSendTime.setText(selectText);
        // Records the tab type and both indexes. The fourth argument is 0 here, whereas the
        // install listener passes its first index in that slot.
        clickListener.activity.mRecordBigGoodsData.updateSelection(type, firstIndex, secondIndex,0);
        clickListener.activity.assureForBigGoodsInstallTimeViewNew(firstIndex, clickListener.bigItemPromise.getBigItemInstallDatesList(), true);

        if(clickListener.activity.mSupportType == 1){
            clickListener.activity.onClickEventWithPageId("ShipPaytype_BigGoodsDate", selectText, "", "Neworder_PayAndShipWay");
        }else{
            clickListener.activity.onClickEventWithPageId("Neworder_ShipType_BigGoodsDate", selectText, "", "Neworder_ShipWay");
        }
    }

    @Override
    public void onTabClick(int groupid, TimePickerModel timePickerModel) {
        // Types 5 and 6 each map to their own event id, and any other tab type sends nothing. The
        // value "1" sets these events apart from the mid/small dialog, which sends "2" under the
        // same ids.
        if(clickListener.activity.mSupportType == 1){
            if(timePickerModel.type == 5){
                clickListener.activity.onClickEventWithPageId("Neworder_PayAndShipWay_StandardDeliver","1","","Neworder_PayAndShipWay");
            }else if(timePickerModel.type == 6){
                clickListener.activity.onClickEventWithPageId("Neworder_PayAndShipWay_JDRapidDeliver","1","","Neworder_PayAndShipWay");
            }
        }else{
            if(timePickerModel.type == 5){
                clickListener.activity.onClickEventWithPageId("Neworder_ShipType_StandardDeliver","1","","Neworder_ShipWay");
            }else if(timePickerModel.type == 6){
                clickListener.activity.onClickEventWithPageId("Neworder_ShipType_JDRapidDeliver","1","","Neworder_ShipWay");
            }
        }
    }
}
