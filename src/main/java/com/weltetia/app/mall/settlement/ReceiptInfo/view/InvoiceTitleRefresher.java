/*
 * Fills the electronic invoice part of ReceiptInfoEditNewActivity from its electroInvoice data: up
 * to two title radio buttons, the consignee phone and the consignee email. Each radio gets a
 * ContentCheckListener bound to its map entry, and after the loop one radio ends up checked
 * whenever any titles exist. Any exception stops the rest of the filling and is only logged in
 * debug builds.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

import java.util.Map;
import android.view.View;

final class InvoiceTitleRefresher implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    InvoiceTitleRefresher(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (this.activity.electroInvoice != null) {
                int selectedInvoiceTitle = this.activity.electroInvoice.getSelectedInvoiceTitle();
                Map<String, Object> invoiceTitle = this.activity.electroInvoice.getInvoiceTitle();
                if (invoiceTitle != null && invoiceTitle.size() > 0) {
                    int i = 0;
                    // Only the first two entries, in map iteration order, reach a radio; later
                    // entries are counted and skipped. Keys must be integer strings and values
                    // strings, or the parse or cast throws into the catch below.
                    for (Map.Entry<String, Object> entry : invoiceTitle.entrySet()) {
                        if (i == 0) {
                            // The listener is attached before setChecked, so the check made below
                            // already goes through it.
                            this.activity.electroType1Radio.setOnCheckedChangeListener(this.activity.new ContentCheckListener(entry));
                            this.activity.electroType1Text.setText((String) entry.getValue());
                            this.activity.electroType1Radio.setVisibility(View.VISIBLE);
                            this.activity.electroType1Text.setVisibility(View.VISIBLE);
                            this.activity.electroType1Radio.setEnabled(true);
                            this.activity.electroType1Radio.setClickable(true);
                            if (selectedInvoiceTitle == Integer.parseInt(entry.getKey())) {
                                this.activity.electroType1Radio.setChecked(true);
                            }
                        } else if (i == 1) {
                            this.activity.electroType2Radio.setOnCheckedChangeListener(this.activity.new ContentCheckListener(entry));
                            this.activity.electroType2Text.setText((String) entry.getValue());
                            this.activity.electroType2Radio.setVisibility(View.VISIBLE);
                            this.activity.electroType2Text.setVisibility(View.VISIBLE);
                            this.activity.electroType2Radio.setEnabled(true);
                            this.activity.electroType2Radio.setClickable(true);
                            if (selectedInvoiceTitle == Integer.parseInt(entry.getKey())) {
                                this.activity.electroType2Radio.setChecked(true);
                            }
                        }
                        i++;
                    }
                    // When the selected title matches neither key, the first radio is checked as
                    // the default.
                    if (!this.activity.electroType1Radio.isChecked() && !this.activity.electroType2Radio.isChecked()) {
                        this.activity.electroType1Radio.setChecked(true);
                    }
                }
                if (this.activity.electroPhoneEdit != null) {
                    // The stored consignee phone wins; an empty one falls back to the current
                    // order's phone, even if that is empty too.
                    if (!TextUtils.isEmpty(this.activity.electroInvoice.getInvoiceConsigneePhone())) {
                        this.activity.electroPhoneEdit.setText(this.activity.electroInvoice.getInvoiceConsigneePhone());
                    } else {
                        this.activity.electroPhoneEdit.setText(this.activity.currentOrder.getPhone());
                    }
                }
                // An empty stored email leaves the field as it is.
                if (this.activity.electroEmailEdit != null && !TextUtils.isEmpty(this.activity.electroInvoice.getInvoiceConsigneeEmail())) {
                    // The flag is raised before setText, so it is already set while the field's
                    // text changes.
                    this.activity.skipEmailCheck = true;
                    this.activity.electroEmailEdit.setText(this.activity.electroInvoice.getInvoiceConsigneeEmail());
                }
            }
        } catch (Exception e) {
            // A failure here, such as a non-numeric title key, leaves the remaining fields
            // unfilled.
            if (Log.D) {
                Log.d(this.activity.TAG, e.getMessage());
            }
        }
    }
}
