/*
 * Click handler that empties the charge activity's qqInput field.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ClearInputClickListener2 implements View.OnClickListener {
    final QBChargeActivity activity;

    ClearInputClickListener2(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.qqInput.setText("");
    }
}
