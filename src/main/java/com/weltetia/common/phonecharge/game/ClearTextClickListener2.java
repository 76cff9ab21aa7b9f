/*
 * Empties the activity's qqInput on click, so any text watchers on that field receive an empty
 * string.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ClearTextClickListener2 implements View.OnClickListener {
    final QBChargeActivity activity;

    ClearTextClickListener2(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.qqInput.setText("");
    }
}
