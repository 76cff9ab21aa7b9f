/*
 * Reacts to each finished edit of the number field. It lets the fragment rewrite the text, strips
 * spaces to get the bare number, swaps the clear and contact icons, and either closes the history
 * list or searches it. It then passes the bare number to whichever of the phone and flow charge
 * fragments is present.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 号码输入变化：格式化号码，刷新清除图标和历史号码，并通知两个充值页
 */
final class PhoneTextWatcher implements TextWatcher {
    final PhoneFlowChargeFragment fragment;
    // onPhoneNumberChanged rewrites the text (grouping spaces), which calls this watcher again;
    // those nested calls are skipped.
    private boolean handling = false;

    PhoneTextWatcher(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is a nested call caused by the fragment's own rewrite; the outer call goes on to
        // handle the final text.
        if (handling) {
            return;
        }
        handling = true;
        // The finally block resets the flag even if handling throws. Otherwise every later edit
        // would be ignored.
        try {
            onTextEdited();
        } finally {
            handling = false;
        }
    }

    private void onTextEdited() {
        fragment.onPhoneNumberChanged();
        // Spaces are removed, so "138 0013 8000" is checked as the 11 characters 13800138000.
        String number = fragment.phoneNumberEdit.getText().toString().replaceAll(" ", "");
        if (number.length() > 0 && fragment.phoneNumberEdit.hasFocus()) {
            fragment.selectContactIcon.setVisibility(View.GONE);
            fragment.clearPhoneIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.selectContactIcon.setVisibility(View.VISIBLE);
            fragment.clearPhoneIcon.setVisibility(View.GONE);
        }
        // When the number is empty or exactly 11 characters there is nothing to search. Any other
        // length clears the contact name and searches the history with the partial number.
        if (number.length() == 0 || number.length() == 11) {
            fragment.hidePhoneList();
        } else {
            fragment.phoneRecordView.setText("");
            PhoneFlowChargeFragment.updateVisibilityByText(fragment.phoneRecordView);
            fragment.searchPhoneHistory(number);
        }
        // Either charge fragment may be absent. Each one present gets the space-free number.
        if (fragment.phoneChargeFragment != null) {
            fragment.phoneChargeFragment.onPhoneTextChanged(number);
        }
        if (fragment.flowChargeFragment != null) {
            fragment.flowChargeFragment.onPhoneNumberInput(number);
        }
    }
}
