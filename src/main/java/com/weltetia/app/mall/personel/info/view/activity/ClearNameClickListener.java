/*
 * Clears the name input on a tap; nothing is sent and no check runs.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

/**
 * Empties the name field.
 */
final class ClearNameClickListener implements View.OnClickListener {
    final NameChangeActivity activity;

    ClearNameClickListener(NameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameInput.setText("");
    }
}
