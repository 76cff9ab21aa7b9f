/*
 * Handles a slot picked in the installation-time dialog. It validates the indexes against the
 * activity's bigGoodsInstallTimePickerModelList and marks the choice through resetTimePickerModel.
 * It then shows the joined item names in mTvBigGoodsInstallTime, records the first-level index and
 * reports a click event. It reads the list through the BigGoodsInstallClickListener that created
 * it, so that listener must have filled the list before the dialog opened.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.view.DeliveryTimeView;
import com.weltetia.common.entity.FirstTimePicker;
import com.weltetia.common.entity.SecondTimePicker;
import com.weltetia.common.entity.TimePickerModel;

class BigGoodsInstallTimeSelectedListener implements DeliveryTimeView.OnTimeSelectedListener {

    final BigGoodsInstallClickListener clickListener;

    BigGoodsInstallTimeSelectedListener(BigGoodsInstallClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onChecked(int groupId, int firstIndex, int secondIndex) {
        // Out-of-range group or first indexes return before any state changes, so
        // resetTimePickerModel never sees them.
        if (groupId < 0 || groupId >= clickListener.activity.bigGoodsInstallTimePickerModelList.size() || firstIndex < 0 || firstIndex >= clickListener.activity.bigGoodsInstallTimePickerModelList.get(groupId).getFirstTimePickerList().size()) {
            return;
        }


        clickListener.activity.resetTimePickerModel(clickListener.activity.bigGoodsInstallTimePickerModelList,groupId,firstIndex,secondIndex);

        FirstTimePicker firstTimePicker = clickListener.activity.bigGoodsInstallTimePickerModelList.get(groupId).getFirstTimePickerList().get(firstIndex);
        SecondTimePicker secondTimePicker = null;
        // A first picker without second-level entries is valid and adds no suffix to the text. A
        // second index outside a non-empty list returns after resetTimePickerModel has already
        // run, leaving the text view and the record unchanged.
        if(firstTimePicker.getSecondTimePickerList() == null || firstTimePicker.getSecondTimePickerList().size() <=0){
            secondTimePicker = null;
        }else if(secondIndex < 0 ||secondIndex >= firstTimePicker.getSecondTimePickerList().size()){
            return;
        }else{
            secondTimePicker = firstTimePicker.getSecondTimePickerList().get(secondIndex);
        }



        clickListener.activity.mTvBigGoodsInstallTime.setText(firstTimePicker.itemName + (secondTimePicker == null ? "" : secondTimePicker.itemName));
        // Only the fourth argument carries the chosen first index; the other three are passed as
        // -1.
        clickListener.activity.mRecordBigGoodsData.updateSelection(-1, -1, -1, firstIndex);
        // mSupportType 1 selects the pay-and-ship page ids; any other value uses the ship-way ids.
        if(clickListener.activity.mSupportType == 1){
            clickListener.activity.onClickEventWithPageId("ShipPaytype_InstallDate", firstTimePicker.itemName + (secondTimePicker == null ? "" : secondTimePicker.itemName), "", "Neworder_PayAndShipWay");
        }else{
            clickListener.activity.onClickEventWithPageId("Neworder_ShipType_InstallDate", firstTimePicker.itemName + (secondTimePicker == null ? "" : secondTimePicker.itemName), "", "Neworder_ShipWay");
        }
    }

    @Override
    public void onTabClick(int groupid, TimePickerModel timePickerModel) {

    }
}
