/*
 * Watches the phone field (mobileInput) held by PresaleFinalPayHolder. On each text change the
 * clear icon tracks whether the field is empty, and non-empty input is passed to
 * FillOrderValidator.limitInputLength with the fixed argument 2.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.app.mall.settlement.address.FillOrderValidator;

final class PhoneInputTextWatcher implements TextWatcher {
    final NewFillOrderActivity.PresaleFinalPayHolder holder;

    PhoneInputTextWatcher(NewFillOrderActivity.PresaleFinalPayHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
                    // Empty text hides the icon and returns early, so the length limit is never
                    // applied to it.
                    if (s.toString().length() <= 0) {
        holder.mobileInput.showClearIcon(false);
        return;
            }
                    holder.mobileInput.showClearIcon(true);
                    FillOrderValidator.limitInputLength(holder.activity, holder.mobileInput, s, 2);
        }
    }


    @Override
    public final void afterTextChanged(Editable s) {
    }
}
