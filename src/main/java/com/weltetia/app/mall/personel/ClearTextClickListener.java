/*
 * Empties the nickname input and focuses it again; does nothing when the input is null.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class ClearTextClickListener implements android.view.View.OnClickListener {

    final PersonalModifyActivity activity;

    ClearTextClickListener(PersonalModifyActivity personalModifyActivity) {
        activity = personalModifyActivity;
    }

    public final void onClick(View view) {
        if (activity.nickInput != null) {
            activity.nickInput.setText("");
            // Focus matters because ClearButtonWatcher only reacts while the field is focused.
            activity.nickInput.requestFocus();
        }
    }
}
