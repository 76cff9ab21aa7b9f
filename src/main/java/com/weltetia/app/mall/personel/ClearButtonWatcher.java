/*
 * Shows or hides the nickname clear button as the nickname input's text changes.
 */
package com.weltetia.app.mall.personel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class ClearButtonWatcher implements TextWatcher {
    /**
     * 设置清除按钮是否显示
     */

    final PersonalModifyActivity activity;

    ClearButtonWatcher(PersonalModifyActivity personalModifyActivity) {
        activity = personalModifyActivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Acts only while the input has focus; text changes on an unfocused field leave the
            // button as it was.
            if (activity.nickInput != null && activity.nickInput.hasFocus()) {
                // Because of trim, input made only of spaces counts as empty; INVISIBLE keeps the
                // button's layout space.
                if (TextUtils.isEmpty(activity.nickInput.getText().toString().trim())) {
                    activity.nickDeleteButton.setVisibility(View.INVISIBLE);
                } else {
                    activity.nickDeleteButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception exception) {
            // Any exception is swallowed; its stack trace prints only when Log.D is set.
            if (Log.D) {
                exception.printStackTrace();
            }
        }
    }

}
