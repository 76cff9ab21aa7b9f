/*
 * Save handler for the invoice form. It clears both stored company names, checks the title name
 * the form is showing, and checks the consignee for invoice type 2. It then writes the form into
 * the order through updateInvoiceInfo. When neither phoneError nor emailError is set, it returns
 * the order with result code 4 and closes the screen. A failed check shows a toast and returns
 * early, so the screen stays open.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SaveInvoiceClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SaveInvoiceClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Both names are reset first, so a name from an earlier tap cannot carry over on a path
        // that skips checking.
        this.activity.companyName = "";
        this.activity.electroCompanyName = "";
        if (this.activity.invoiceTitleLayout.getVisibility() == View.VISIBLE) {
            if (this.activity.invoiceTypeId == 1 && this.activity.normalType2Button.isChecked()) {
                this.activity.companyName = this.activity.companyNameEdit.getText().toString();
                // Blank input is refused. Otherwise the trimmed name must be 2 to 100 characters
                // long: for example, "  A " trims to "A", which has length 1 and is too short.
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
        } else if (this.activity.invoiceTypeId == 3 && this.activity.electroType2Radio.isChecked()) {
            this.activity.electroCompanyName = this.activity.electroCompanyNameEdit.getText().toString();
            if (TextUtils.isEmpty(this.activity.electroCompanyName) || this.activity.electroCompanyName.trim().length() == 0) {
                ToastUtils.shortToast(R.string.invoice_empty_input);
                return;
            } else {
                this.activity.electroCompanyName = this.activity.electroCompanyName.trim();
                if (this.activity.electroCompanyName.length() < 2) {
                    ToastUtils.shortToast(R.string.invoice_input_too_short);
                    return;
                } else if (this.activity.electroCompanyName.length() > 100) {
                    ToastUtils.shortToast(R.string.invoice_input_too_long);
                    return;
                }
            }
        }
        // If validateConsignee returns true for type 2, the save stops here.
        if (this.activity.invoiceTypeId == 2 && this.activity.validateConsignee()) {
            return;
        }
        this.activity.updateInvoiceInfo();
        if (!this.activity.phoneError && !this.activity.emailError) {
            SharedPreferences perences = CommonUtil.getJdSharedPreferences();
            // The flag is written only once; later saves find it already true and skip the commit.
            if (!perences.getBoolean("invoice_personal_first_show", false)) {
                SharedPreferences.Editor editor = perences.edit();
                editor.putBoolean("invoice_personal_first_show", true);
                editor.commit();
            }
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", this.activity.currentOrder);
            this.activity.setResult(4, intent);
            this.activity.finish();
        }
    }
}
