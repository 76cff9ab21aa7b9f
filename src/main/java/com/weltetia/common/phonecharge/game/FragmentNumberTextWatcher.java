/*
 * Copies the watched field's text into the fragment's accountInput after every change. It filters
 * the account list by that text, or hides the list when the text is empty. It then re-evaluates
 * the submit state.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class FragmentNumberTextWatcher implements TextWatcher {
    final QBChargeFragment fragment;

    FragmentNumberTextWatcher(QBChargeFragment qBChargeFragment) {
        this.fragment = qBChargeFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // accountInput is updated first so that filterAccounts and refreshSubmitState both read
        // the new text.
        this.fragment.accountInput = editable.toString();
        if (TextUtils.isEmpty(this.fragment.accountInput)) {
            this.fragment.accountListView.setVisibility(View.GONE);
        } else {
            this.fragment.filterAccounts(this.fragment.accountInput);
        }
        this.fragment.refreshSubmitState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The cancel icon shows only while there is text and qqInput has focus; text set on an
        // unfocused field hides it.
        if (!TextUtils.isEmpty(charSequence) && this.fragment.qqInput.isFocused()) {
            this.fragment.cancelIcon.setVisibility(View.VISIBLE);
        } else {
            this.fragment.cancelIcon.setVisibility(View.GONE);
        }
    }
}
