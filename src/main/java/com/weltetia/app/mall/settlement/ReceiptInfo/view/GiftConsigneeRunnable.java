/*
 * Applies a gift consignee map to the activity's gift send section, choosing gift delivery or
 * separate delivery from the map's sendSeparate flag. In separate mode it checks the separate
 * radio, loads the map into the activity, fills the name, phone, detail and region fields, and
 * shows the address block. Otherwise it checks the gift radio and hides that block. In both modes
 * it then stores the flag on the activity and refreshes the bottom bar.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.common.entity.GiftInvoiceConsigneeMap;
import com.weltetia.app.mall.settlement.address.AddressFormatUtils;
import android.view.View;

/**
 * Syncs the gift send-mode radios and the separate-address fields from the consignee map. It only
 * does this for gift purchases.
 */
final class GiftConsigneeRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final GiftInvoiceConsigneeMap consigneeMap;

    GiftConsigneeRunnable(ReceiptInfoEditNewActivity activity, GiftInvoiceConsigneeMap consigneeMap) {
        this.activity = activity;
        this.consigneeMap = consigneeMap;
    }

    @Override
    public final void run() {
        // When giftbuy is false nothing happens at all, not even the sendSeparate copy or the
        // bottom bar refresh.
        if (this.activity.giftbuy) {
            if (this.consigneeMap.sendSeparate) {
                this.activity.giftSendRadio.setChecked(false);
                this.activity.separateSendRadio.setChecked(true);
                // This runs first, so getAddressGlobal below reads the address as this call left
                // it.
                this.activity.applyConsigneeMap(this.consigneeMap);
                String consigneeName = this.consigneeMap.getConsigneeName();
                if (!TextUtils.isEmpty(consigneeName)) {
                    this.activity.sendInvoiceNameEdit.setText(consigneeName);
                } else {
                    // Only the name field is cleared when the map has no value; an empty phone,
                    // detail or region leaves its field as it was.
                    this.activity.sendInvoiceNameEdit.setText("");
                }
                String consigneePhone = this.consigneeMap.getConsigneePhone();
                if (!TextUtils.isEmpty(consigneePhone)) {
                    this.activity.sendInvoicePhoneEdit.setText(consigneePhone);
                }
                String consigneeAddress = this.consigneeMap.getConsigneeAddress();
                if (!TextUtils.isEmpty(consigneeAddress)) {
                    this.activity.sendInvoiceDetailEdit.setText(consigneeAddress);
                }
                // The region comes from the activity's address object rather than from the map and
                // is formatted as one line; an empty result keeps the old region text.
                String formatFullAddress = AddressFormatUtils.formatFullAddress(this.activity.getAddressGlobal());
                if (!TextUtils.isEmpty(formatFullAddress)) {
                    this.activity.sendInvoiceRegionText.setText(formatFullAddress);
                }
                this.activity.separateAddressLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.giftSendRadio.setChecked(true);
                this.activity.separateSendRadio.setChecked(false);
                this.activity.separateAddressLayout.setVisibility(View.GONE);
            }
            // Runs in both modes, after the radios and layout visibility are final.
            this.activity.sendSeparate = this.consigneeMap.sendSeparate;
            this.activity.refreshBottomBar();
        }
    }
}
