/*
 * Toggles the Step1Activity password field between hidden and visible text, keeping the
 * passwordVisible flag, the eye icon and the input type in step.
 */
package com.jd.lib.now;

import android.text.InputType;
import android.view.View;

final class Step1PasswordToggleListener implements View.OnClickListener {
    final Step1Activity activity;

    Step1PasswordToggleListener(Step1Activity step1Activity) {
        this.activity = step1Activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.passwordVisible) {
            activity.passwordVisible = false;
            activity.eyeView.setImageResource(R.drawable.w22);
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            activity.passwordVisible = true;
            activity.eyeView.setImageResource(R.drawable.w21);
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // The cursor is put after the last character, so for a text of length 3 the selection
        // index is 3.
        activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
    }
}
