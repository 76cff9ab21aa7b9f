package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

final class PhoneInputFocusListener implements View.OnFocusChangeListener {
    final NewFillOrderActivity.PresaleFinalPayHolder holder;

    PhoneInputFocusListener(NewFillOrderActivity.PresaleFinalPayHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The clear icon follows whether the field has text only when focus is gained. Losing
        // focus leaves it as is.
        if(hasFocus && holder.mobileInput.getText() != null) {
            if(!TextUtils.isEmpty(holder.mobileInput.getText().toString())) {
                holder.mobileInput.showClearIcon(true);
            } else {
                holder.mobileInput.showClearIcon(false);
            }
        }
    }
}
