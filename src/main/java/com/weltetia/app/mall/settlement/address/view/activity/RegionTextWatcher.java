/*
 * TextWatcher for the region text that forwards each finished edit to activity.onInputChanged();
 * the before and during hooks do nothing.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every change of the region text counts as a change of the address.
 */
final class RegionTextWatcher implements TextWatcher {
    final NewAddressBaseActivityNew activity;

    RegionTextWatcher(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Called once per edit after the text is final, including text set from code.
        activity.onInputChanged();
    }
}
