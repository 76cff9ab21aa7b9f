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
        // focus leaves it as is, but the activity is always notified.
        if(hasFocus && holder.mobileEdit.getText() != null) {
            if(!TextUtils.isEmpty(holder.mobileEdit.getText().toString())) {
                holder.mobileEdit.showClearIcon(true);
            } else {
                holder.mobileEdit.showClearIcon(false);
            }
        }

        holder.activity.onInputFocusChanged(holder.mobileEdit);
    }
}
