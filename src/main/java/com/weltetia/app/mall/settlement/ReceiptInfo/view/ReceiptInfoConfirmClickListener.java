/*
 * Validates the invoice form when confirm is tapped and, if every check passes, writes the choice
 * back and closes the activity with the order as its result. Each failed check shows a short toast
 * and returns, leaving the activity open. The separate-order and VAT paths can also hand control
 * to the activity and stop here. One tap can record more than one confirm click event, since
 * events are logged at several points along the way.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ReceiptInfoConfirmClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ReceiptInfoConfirmClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resetting both titles first means a tap with the company option unchecked submits empty
        // titles, not values left from an earlier tap.
        activity.normalCompanyTitle = "";
        activity.electronicCompanyTitle = "";
        if (activity.normalInvoiceLayout.getVisibility() == View.VISIBLE) {
            if (activity.selectedInvoiceType == 1) {
                if (activity.normalCompanyButton.isChecked()) {
                    activity.normalCompanyTitle = activity.normalCompanyEdit.getText().toString();
                    // TextUtils.isEmpty catches an empty field and the trim check catches one
                    // holding only spaces.
                    if (TextUtils.isEmpty(activity.normalCompanyTitle) || activity.normalCompanyTitle.trim().length() == 0) {
                        ToastUtils.shortToast(R.string.invoice_empty_input);
                        return;
                    }
                    activity.normalCompanyTitle = activity.normalCompanyTitle.trim();
                    // Lengths are measured after trimming: " A " becomes "A", length 1, and is
                    // rejected as too short; 2 to 100 characters pass.
                    if (activity.normalCompanyTitle.length() < 2) {
                        ToastUtils.shortToast(R.string.invoice_input_too_short);
                        return;
                    } else if (activity.normalCompanyTitle.length() > 100) {
                        ToastUtils.shortToast(R.string.invoice_input_too_long);
                        return;
                    }
                }
                // Delivery contact fields are checked only when a delivery type list exists and
                // the second delivery option is checked.
                if (activity.invoicePutTypeList != null && activity.invoicePutTypeList.size() > 0 && activity.invoicePutTypeTwoButton.isChecked()) {
                    activity.invoicePutConsigneeName = activity.invoicePutConsigneeNameEdit.getText().toString();
                    if (TextUtils.isEmpty(activity.invoicePutConsigneeName) || activity.invoicePutConsigneeName.trim().length() == 0) {
                        ToastUtils.shortToast(R.string.invoice_put_type_name);
                        return;
                    }
                    activity.invoicePutConsigneePhone = activity.invoicePutConsigneePhoneEdit.getText().toString();
                    // The phone must be at least 11 characters after trimming and must also pass
                    // checkPhoneNumber.
                    if (TextUtils.isEmpty(activity.invoicePutConsigneePhone) || activity.invoicePutConsigneePhone.trim().length() < 11 || JdStringUtils.checkPhoneNumber(activity.invoicePutConsigneePhone.trim()) == false) {
                        ToastUtils.shortToast(R.string.invoice_put_type_phone);
                        return;
                    }
                    activity.invoicePutDetailAddress = activity.invoicePutDetailAddressEdit.getText().toString();
                    // The detail address must be non-empty and at most 50 characters after
                    // trimming.
                    if (TextUtils.isEmpty(activity.invoicePutDetailAddress) || activity.invoicePutDetailAddress.trim().length() > 50) {
                        ToastUtils.shortToast(R.string.invoice_put_type_detail_address);
                        return;
                    }
                }

                // The memo is the event param plus "_NULL" when there is no delivery name, or "_"
                // and the name otherwise.
                StringBuilder memo = new StringBuilder();
                memo.append(activity.invoiceEventParam);
                if (TextUtils.isEmpty(activity.invoicePutName)) {
                    memo.append("_NULL");
                } else {
                    memo.append("_").append(activity.invoicePutName);
                }
                activity.onClickEventWithPageId("Neworder_Invoice_Confirm", memo.toString(), "", "NeworderInvoiceInformation");

                // 分单选项
                if (activity.separateOrderButton.isChecked()) {
                    // sendSeparate is set before the handler runs; a true return means the
                    // activity took over, so this tap ends here.
                    activity.sendSeparate = true;
                    if (activity.handleSeparateOrderConfirm()) {
                        return;
                    }
                }
            }
        } else if (activity.selectedInvoiceType == 3) {
            // This branch is reached only when the normal invoice layout is hidden and the type is
            // 3.
            if (activity.electronicCompanyButton.isChecked()) {
                activity.electronicCompanyTitle = activity.electronicCompanyEdit.getText().toString();
                if (TextUtils.isEmpty(activity.electronicCompanyTitle) || activity.electronicCompanyTitle.trim().length() == 0) {
                    ToastUtils.shortToast(R.string.invoice_empty_input);
                    return;
                }
                activity.electronicCompanyTitle = activity.electronicCompanyTitle.trim();
                if (activity.electronicCompanyTitle.length() < 2) {
                    ToastUtils.shortToast(R.string.invoice_input_too_short);
                    return;
                } else if (activity.electronicCompanyTitle.length() > 100) {
                    ToastUtils.shortToast(R.string.invoice_input_too_long);
                    return;
                }
            }
            // This event always gets the "_NULL" suffix, whatever the delivery name.
            activity.onClickEventWithPageId("Neworder_Invoice_Confirm", activity.invoiceEventParam + "_NULL", "", "NeworderInvoiceInformation");
        }
        // This check runs outside the visibility branch above, so type 2 reaches it whether or not
        // the normal layout is shown.
        if (activity.selectedInvoiceType == 2) {
            StringBuilder memo = new StringBuilder();
            memo.append(activity.invoiceEventParam);
            if (TextUtils.isEmpty(activity.invoicePutName)) {
                memo.append("_NULL");
            } else {
                memo.append("_").append(activity.invoicePutName);
            }
            activity.onClickEventWithPageId("Neworder_Invoice_Confirm", memo.toString(), "", "NeworderInvoiceInformation");
            // A true return means the VAT handler took over and the activity must stay open.
            if (activity.handleVatInvoiceConfirm()) {
                return;
            }
        }
        // The two flags are read only after this call, so whether the activity closes depends on
        // their values at this point.
        activity.applyInvoiceSelection();
        if (!activity.confirmBlocked && !activity.confirmDeferred) {
            SharedPreferences spf = CommonUtil.getJdSharedPreferences();
            // The first-show flag goes from false to true once; commit writes it synchronously.
            boolean invoicePersonalFirstShow = spf.getBoolean("invoice_personal_first_show", false);
            if (!invoicePersonalFirstShow) {
                SharedPreferences.Editor editor = spf.edit();
                editor.putBoolean("invoice_personal_first_show", true);
                editor.commit();
            }

            StringBuilder memo = new StringBuilder();
            memo.append(activity.invoiceEventParam);
            if (TextUtils.isEmpty(activity.invoicePutName)) {
                // Unlike the earlier memos, an empty name adds nothing here: param "X" logs "X",
                // not "X_NULL".
                memo.append("");
            } else {
                memo.append("_").append(activity.invoicePutName);
            }
            activity.onClickEventWithPageId("Neworder_Invoice_Confirm", memo.toString(), "", "NeworderInvoiceInformation");

            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", activity.currentOrder);
            // The caller receives result code 4 with the current order under
            // "ExtraNewCurrentOrder".
            activity.setResult(4, intent);
            activity.finish();
        }
    }
}
