/*
 * Copies each changed input string into the activity's regionTextView.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.callback.InputChangeListener;

final class AddressTextCallbackAdapter implements InputChangeListener {
    final NewAddressBaseActivity activity;

    AddressTextCallbackAdapter(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void onTextChanged(String str) {
        // Null text and a missing regionTextView are both ignored, so the view keeps its previous
        // text.
        if (str != null && this.activity.regionTextView != null) {
            this.activity.regionTextView.setText(str);
        }
    }
}
