/*
 * Keeps the phone field's clear button in step with focus. On gaining focus it shows the button
 * only if the field has text, and on every focus change it asks the activity to set the field's
 * selection.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {

    final NewFillOrderActivity.PhoneInputHolder holder;

    EditTextFocusListener(NewFillOrderActivity.PhoneInputHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus leaves the clear button as it was; only the selection call runs.
        if (hasFocus) {
            if (holder.phoneEdit.getText() != null) {
                if (!TextUtils.isEmpty(holder.phoneEdit.getText().toString())) {
                    holder.phoneEdit.setClearVisible(true);
                } else {
                    holder.phoneEdit.setClearVisible(false);
                }
            }
        }
        holder.activity.setEditTextSelection(holder.phoneEdit);
    }
}
