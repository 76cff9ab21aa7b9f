/*
 * Calls the activity's onReceiverNameChanged after each change in the watched text. The before and
 * during hooks are empty, so the activity reacts only once the edit has been applied.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class AddressInputWatcher implements TextWatcher {
    final NewAddressBaseActivity activity;

    AddressInputWatcher(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.onReceiverNameChanged();
    }
}
