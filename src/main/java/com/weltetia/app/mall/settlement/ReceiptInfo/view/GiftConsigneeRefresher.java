package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.common.entity.GiftInvoiceConsigneeMap;
import com.weltetia.app.mall.settlement.address.AddressFormatUtils;

/**
 * Syncs the gift send-mode radios and the separate-address fields from the consignee map. It only
 * does this for gift purchases.
 */
final class GiftConsigneeRefresher implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final GiftInvoiceConsigneeMap consigneeMap;

    GiftConsigneeRefresher(ReceiptInfoEditNewActivity activity, GiftInvoiceConsigneeMap consigneeMap) {
        this.activity = activity;
        this.consigneeMap = consigneeMap;
    }

    @Override
    public final void run() {
        if (this.activity.giftbuy) {
            if (this.consigneeMap.isSendSeparate()) {
                this.activity.sendWithGiftRadio.setChecked(false);
                this.activity.separateSendRadio.setChecked(true);
                // This runs first, so getGiftSendAddress below reads the address as this call left
                // it.
                this.activity.applyGiftConsignee(this.consigneeMap);
                String consigneeName = this.consigneeMap.getConsigneeName();
                if (!TextUtils.isEmpty(consigneeName)) {
                    this.activity.sendNameEdit.setText(consigneeName);
                } else {
                    this.activity.sendNameEdit.setText("");
                }
                String consigneePhone = this.consigneeMap.getConsigneePhone();
                if (!TextUtils.isEmpty(consigneePhone)) {
                    this.activity.sendPhoneEdit.setText(consigneePhone);
                }
                String consigneeAddress = this.consigneeMap.getConsigneeAddress();
                if (!TextUtils.isEmpty(consigneeAddress)) {
                    this.activity.sendDetailEdit.setText(consigneeAddress);
                }
                String formatFullAddress = AddressFormatUtils.formatFullAddress(this.activity.getGiftSendAddress());
                if (!TextUtils.isEmpty(formatFullAddress)) {
                    this.activity.sendRegionText.setText(formatFullAddress);
                }
                this.activity.separateAddressLayout.setVisibility(0);
            } else {
                this.activity.sendWithGiftRadio.setChecked(true);
                this.activity.separateSendRadio.setChecked(false);
                this.activity.separateAddressLayout.setVisibility(8);
            }
            // Runs in both modes, after the radios and layout visibility are final.
            this.activity.onGiftSendModeChanged();
        }
    }
}
