package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.common.entity.GiftInvoiceConsigneeMap;

class GiftConsigneeFillTask implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final GiftInvoiceConsigneeMap consigneeMap;

    GiftConsigneeFillTask(final ReceiptInfoEditNewActivity activity,final GiftInvoiceConsigneeMap map){
        this.activity=activity;
        this.consigneeMap=map;
    }

  public void run() {
    // Called before the region is read from getAddress() below.
    this.activity.fillGiftConsignee(consigneeMap);
      // 收件人名称
      String consigneeName = consigneeMap.getConsigneeName();
      if (!TextUtils.isEmpty(consigneeName)) {
          this.activity.consigneeNameView.setText(consigneeName);
      } else{
          // An empty name falls back to the user's name. An empty phone or address leaves the
          // field unchanged.
          this.activity.consigneeNameView.setText(this.activity.userInfo.getName());
      }

      // 收件人手机
      String consigneePhone = consigneeMap.getConsigneePhone();
      if (!TextUtils.isEmpty(consigneePhone)) {
          this.activity.consigneePhoneView.setText(consigneePhone);
      }
      // A new watcher is added on every run, so repeated runs stack watchers.
      this.activity.consigneePhoneView.addTextChangedListener(this.activity.new FieldTextWatcher(R.id.invoice_put_consignee_phone));
      // 收件人地址
      String consigneeAddress = consigneeMap.getConsigneeAddress();
      if (!TextUtils.isEmpty(consigneeAddress)) {
          this.activity.consigneeAddressView.setText(consigneeAddress);
      }

      // 收件人省市区
      String consigneeRegion = OrderDataHelper.joinAddress(this.activity.getAddress());
      if (!TextUtils.isEmpty(consigneeRegion)) {
          this.activity.consigneeRegionView.setText(consigneeRegion);
      } else{
          // When the joined region is empty, the default address is filled from userInfo and
          // joined again with joinAddressSafe.
          this.activity.fillDefaultAddress(this.activity.userInfo);
          consigneeRegion=OrderDataHelper.joinAddressSafe(this.activity.getAddress());
          this.activity.consigneeRegionView.setText(consigneeRegion);
      }
  }
}
