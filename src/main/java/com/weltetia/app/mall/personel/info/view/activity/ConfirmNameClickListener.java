/*
 * Checks the typed name and passes it to submitName, or shows the nick name hint as a toast when
 * it is blank.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Sends the typed name, or asks for one when the field is empty.
 */
final class ConfirmNameClickListener implements View.OnClickListener {
    final NameChangeActivity activity;

    ConfirmNameClickListener(NameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so a name of only spaces counts as empty and surrounding spaces are not
        // sent.
        String name = activity.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            activity.showToast(activity.getString(R.string.input_nick_name_hint), null);
            return;
        }
        activity.submitName(name);
    }
}
