/*
 * Caps the passenger name field of IntFlightDetailActivity at 30 characters, warning the user with
 * a dialog.
 */
package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.weltetia.common.jdtravel.ui.FlightDialogs;

final class NameLengthWatcher implements TextWatcher {
    final IntFlightDetailActivity activity;

    NameLengthWatcher(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // At 31 characters, the dialog is shown and the final character is cut, leaving 30.
        // setText re-enters this watcher, which then sees 30 and stops. Longer pasted text is
        // trimmed one character per nested call, and each call shows the dialog.
        if (s.length() > 30) {
            FlightDialogs.showAcknowledgeDialog(this.activity, "姓名不能超过30个字符");
            this.activity.nameEdit.setText(s.subSequence(0, s.length() - 1));
            Editable editable = this.activity.nameEdit.getText();
            // setText leaves the cursor at the start, so it is moved back to the end.
            Selection.setSelection(editable, editable.length());
        }
    }
}
