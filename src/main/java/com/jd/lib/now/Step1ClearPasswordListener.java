/*
 * Click handler that empties the password field of Step1Activity by setting its text to an empty
 * string.
 */
package com.jd.lib.now;

import android.view.View;

final class Step1ClearPasswordListener implements View.OnClickListener {
    final Step1Activity activity;

    Step1ClearPasswordListener(Step1Activity step1Activity) {
        this.activity = step1Activity;
    }

    @Override
    public final void onClick(View v) {
        activity.passwordEdit.setText("");
    }
}
