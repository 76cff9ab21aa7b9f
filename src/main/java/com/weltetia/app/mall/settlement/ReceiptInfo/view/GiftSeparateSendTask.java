/*
 * Runnable that syncs the gift-recipient section of the owning activity with a
 * GiftInvoiceConsigneeMap, and does nothing unless the activity's giftbuy flag is set. When the
 * map asks for separate sending, it checks the separate radio and lets the activity fill the
 * consignee data. It then copies the name, phone and address into their views, shows a region
 * built from the activity's current address rather than from the map, and reveals the separate
 * layout. Otherwise it checks the same-address radio and hides that layout.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.common.entity.GiftInvoiceConsigneeMap;

class GiftSeparateSendTask implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final GiftInvoiceConsigneeMap consigneeMap;

    GiftSeparateSendTask(final ReceiptInfoEditNewActivity activity,final GiftInvoiceConsigneeMap map){
        this.activity=activity;
        this.consigneeMap=map;
    }

  public void run() {
    if(!this.activity.giftbuy){
      return;
    }
    if(consigneeMap.sendSeparate){
        this.activity.giftSameRadio.setChecked(false);
        this.activity.giftSeparateRadio.setChecked(true);
        //填写单独收件人数据
        this.activity.fillGiftConsignee(consigneeMap);
        // 收件人名称
        String consigneeName = consigneeMap.getConsigneeName();
        if (!TextUtils.isEmpty(consigneeName)) {
            this.activity.separateNameView.setText(consigneeName);
        } else{
            // Only the name is cleared when empty; an empty phone, address or region leaves any
            // earlier text in place.
            this.activity.separateNameView.setText("");
        }

        // 收件人手机
        String consigneePhone = consigneeMap.getConsigneePhone();
        if (!TextUtils.isEmpty(consigneePhone)) {
            this.activity.separatePhoneView.setText(consigneePhone);
        }

        // 收件人地址
        String consigneeAddress = consigneeMap.getConsigneeAddress();
        if (!TextUtils.isEmpty(consigneeAddress)) {
            this.activity.separateAddressView.setText(consigneeAddress);
        }

        // 收件人省市区
        String consigneeRegion = OrderDataHelper.joinAddress(this.activity.getAddress());
        if (!TextUtils.isEmpty(consigneeRegion)) {
            this.activity.separateRegionView.setText(consigneeRegion);
        }
        this.activity.giftSeparateLayout.setVisibility(View.VISIBLE);
    }else{
        this.activity.giftSameRadio.setChecked(true);
        this.activity.giftSeparateRadio.setChecked(false);
        this.activity.giftSeparateLayout.setVisibility(View.GONE);
    }
  }
}
