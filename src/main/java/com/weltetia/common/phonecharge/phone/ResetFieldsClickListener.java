/*
 * Closes the dialog, clears both similar-number texts on the fragment and then starts payment.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.view.View;

/**
 * 清空相似号码后继续支付
 */
final class ResetFieldsClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;
    final Dialog dialog;

    ResetFieldsClickListener(PhoneChargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.similarPhoneText = "";
        fragment.similarRecordText = "";
        // Clearing comes first, so startPay sees empty similarPhoneText and similarRecordText.
        fragment.startPay();
    }
}
