package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.common.entity.GiftInvoiceConsigneeMap;

class ShowConsigneeRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final GiftInvoiceConsigneeMap consigneeMap;

    ShowConsigneeRunnable(final ReceiptInfoEditNewActivity activity,final GiftInvoiceConsigneeMap map){
        this.activity=activity;
        this.consigneeMap=map;
    }

  public void run() {
    // Called before the region is read from getAddressGlobal() below.
    this.activity.applyConsigneeMap(consigneeMap);
      // 收件人名称
      String consigneeName = consigneeMap.getConsigneeName();
      if (!TextUtils.isEmpty(consigneeName)) {
          this.activity.invoicePutNameEdit.setText(consigneeName);
      } else{
          // An empty name falls back to the order's consignee name. An empty phone or address leaves the
          // field unchanged.
          this.activity.invoicePutNameEdit.setText(this.activity.currentOrder.getName());
      }

      // 收件人手机
      String consigneePhone = consigneeMap.getConsigneePhone();
      if (!TextUtils.isEmpty(consigneePhone)) {
          this.activity.invoicePutPhoneEdit.setText(consigneePhone);
      }
      // A new watcher is added on every run, so repeated runs stack watchers.
      this.activity.invoicePutPhoneEdit.addTextChangedListener(this.activity.new FieldTextWatcher(R.id.invoice_put_consignee_phone));
      // 收件人地址
      String consigneeAddress = consigneeMap.getConsigneeAddress();
      if (!TextUtils.isEmpty(consigneeAddress)) {
          this.activity.invoicePutDetailEdit.setText(consigneeAddress);
      }

      // 收件人省市区
      String consigneeRegion = OrderDataHelper.joinAddress(this.activity.getAddressGlobal());
      if (!TextUtils.isEmpty(consigneeRegion)) {
          this.activity.invoicePutRegionText.setText(consigneeRegion);
      } else{
          // When the joined region is empty, the default address is filled from the order and
          // joined again with joinAddressSafe.
          this.activity.applyOrderAddress(this.activity.currentOrder);
          consigneeRegion=OrderDataHelper.joinAddressSafe(this.activity.getAddressGlobal());
          this.activity.invoicePutRegionText.setText(consigneeRegion);
      }
  }
}
