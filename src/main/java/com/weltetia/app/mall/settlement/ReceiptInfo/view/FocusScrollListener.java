/*
 * Focus handler shared by the email and phone fields: when either field gains focus, the
 * activity's focusInputView is called with the matching electronic-invoice field.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.R;

final class FocusScrollListener implements View.OnFocusChangeListener {
    final ReceiptInfoEditNewActivity activity;

    FocusScrollListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored, and so is gaining focus on any other view id.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.receive_information_email_edit:
                    this.activity.focusInputView(this.activity.electroEmailEdit);
                    return;
                case R.id.receive_information_phone_edit:
                    this.activity.focusInputView(this.activity.electroPhoneEdit);
                    return;
                default:
                    return;
            }
        }
    }
}
