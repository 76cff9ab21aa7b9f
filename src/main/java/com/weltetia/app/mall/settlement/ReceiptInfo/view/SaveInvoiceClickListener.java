package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Validates the title input, then returns the order with result code 4 and closes.
 */
final class SaveInvoiceClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SaveInvoiceClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Both values are reset first, so a branch that is skipped leaves them empty rather than
        // stale.
        this.activity.companyName = "";
        this.activity.electroEmailOrPhone = "";
        // The electronic-invoice check runs only when the title layout is not visible.
        if (this.activity.invoiceTitleLayout.getVisibility() == 0) {
            if (this.activity.invoiceType == 1 && this.activity.normalType2Radio.isChecked()) {
                this.activity.companyName = this.activity.companyNameEdit.getText().toString();
                // Blank input is rejected. Otherwise the trimmed name must be 2 to 100 characters,
                // so " A " trims to "A" and fails as too short.
                if (TextUtils.isEmpty(this.activity.companyName) || this.activity.companyName.trim().length() == 0) {
                    ToastUtils.shortToast(R.string.invoice_empty_input);
                    return;
                } else {
                    this.activity.companyName = this.activity.companyName.trim();
                    if (this.activity.companyName.length() < 2) {
                        ToastUtils.shortToast(R.string.invoice_input_too_short);
                        return;
                    } else if (this.activity.companyName.length() > 100) {
                        ToastUtils.shortToast(R.string.invoice_input_too_long);
                        return;
                    }
                }
            }
        } else if (this.activity.invoiceType == 3 && this.activity.electroType2Radio.isChecked()) {
            this.activity.electroEmailOrPhone = this.activity.electroCompanyNameEdit.getText().toString();
            if (TextUtils.isEmpty(this.activity.electroEmailOrPhone) || this.activity.electroEmailOrPhone.trim().length() == 0) {
                ToastUtils.shortToast(R.string.invoice_empty_input);
                return;
            } else {
                // The same rule applies: trimmed length must be 2 to 100.
                this.activity.electroEmailOrPhone = this.activity.electroEmailOrPhone.trim();
                if (this.activity.electroEmailOrPhone.length() < 2) {
                    ToastUtils.shortToast(R.string.invoice_input_too_short);
                    return;
                } else if (this.activity.electroEmailOrPhone.length() > 100) {
                    ToastUtils.shortToast(R.string.invoice_input_too_long);
                    return;
                }
            }
        }
        if (this.activity.invoiceType == 2) {
            this.activity.prepareInvoiceContent();
        }
        this.activity.updateInvoiceInfo();
        // The error flags are read after updateInvoiceInfo. If either is set, the page stays open.
        if (!this.activity.companyPhoneError && !this.activity.receiveEmailError) {
            SharedPreferences perences = CommonUtil.getJdSharedPreferences();
            // The first-show flag is written only once.
            if (!perences.getBoolean("invoice_personal_first_show", false)) {
                SharedPreferences.Editor editor = perences.edit();
                editor.putBoolean("invoice_personal_first_show", true);
                editor.commit();
            }
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", this.activity.currentOrder);
            // Result code 4 carries the updated order back to the caller.
            this.activity.setResult(4, intent);
            this.activity.finish();
        }
    }
}
