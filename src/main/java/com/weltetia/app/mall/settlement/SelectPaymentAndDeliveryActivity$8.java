/*
 * Checked-change listener for the self-pick shipment radio, holding the shipment and its SKU list.
 * Checking hides the small-goods layout, records the shipment name and id, fills the gallery,
 * shows the self-pick layout and requests pick-site dates for mCurrSelfId. Unchecking resets the
 * main layout's background color and the self-pick layout's background, then hides that layout.
 */
package com.weltetia.app.mall.settlement;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.corelib.utils.Log;

import java.util.List;

class SelectPaymentAndDeliveryActivity$8 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final List skuList;
    final SelfPickShipment selfPickShipment;

    SelectPaymentAndDeliveryActivity$8(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, SelfPickShipment selfPickShipment, List skuList) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.selfPickShipment = selfPickShipment;
        this.skuList = skuList;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Written before the branch, so the flag follows both checked and unchecked events.
        this.activity.mRadioSelfPickShipmentIsSelected = isChecked;
        if (isChecked) {
            if (Log.D) {
                Log.d(SelectPaymentAndDeliveryActivity.TAG, "上门自提按钮选中 -->> ");
            }
            this.activity.mLayoutJdShipmentSmallGoods.setVisibility(8);
            this.activity.invalidateLayout();
            this.activity.deliverySelfPickShipment = this.activity.mRadioSelfPickShipment.getText().toString();
            this.activity.recordDeliveryData.recordShipMentName(this.activity.deliverySelfPickShipment);
            // The same id goes into mSelfSupportJdShipmentId and mShipmentId, replacing whatever
            // another shipment option stored there.
            this.activity.mSelfSupportJdShipmentId = this.selfPickShipment.getId();
            this.activity.mShipmentId = this.selfPickShipment.getId();
            if (!(this.skuList == null || this.skuList.isEmpty())) {
                this.activity.setAdapter(this.skuList, this.activity.mDeliveryGallery1);
            }
            this.activity.mLayoutDeliverySelfPick.setVisibility(0);
            // Runs on every check, so selecting self-pick again requests the dates again.
            this.activity.getPickSiteDate(this.activity.mCurrSelfId);
            return;
        }
        if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "上门自提按钮取消选中 -->> ");
        }
        this.activity.mMainLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.fill_order_bg));
        this.activity.setBackground(this.activity.mLayoutDeliverySelfPick, this.activity.getResources().getDrawable(R.drawable.fill_order_list_item_bg));
        this.activity.mLayoutDeliverySelfPick.setVisibility(8);
    }
}
