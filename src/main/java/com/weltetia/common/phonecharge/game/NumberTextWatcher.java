/*
 * Tracks the activity's input field. Each change stores the text in prefix and re-evaluates the
 * submit state. The delete view stays visible only while there is text and qqInput has focus.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class NumberTextWatcher implements TextWatcher {
    final QBChargeActivity activity;

    NumberTextWatcher(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // prefix is updated before the submit button is re-evaluated, so updateSubmitButton
        // sees the new text.
        this.activity.prefix = editable.toString();
        this.activity.updateSubmitState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Checked on every change: an empty field or an unfocused qqInput hides the delete view,
        // matching NumberFocusChangeListener, which hides it when focus is lost.
        if (!TextUtils.isEmpty(charSequence) && this.activity.qqInput.isFocused()) {
            this.activity.deleteView.setVisibility(View.VISIBLE);
        } else {
            this.activity.deleteView.setVisibility(View.GONE);
        }
    }
}
