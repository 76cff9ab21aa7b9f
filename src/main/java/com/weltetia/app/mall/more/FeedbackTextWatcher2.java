/*
 * Watches the feedback content field. On each change it runs the text through
 * FeedbackActivity.access$6800 and writes the result back when it differs, and after each change
 * it shows the length as "<length>/100" in countView.
 */
package com.weltetia.app.mall.more;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 描述：反馈TextWatcher
 */
final class FeedbackTextWatcher2 implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher2(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String sql = activity.contentEdit.getText().toString();
            String temp = FeedbackActivity.access$6800(sql.toString());
            if (!sql.equals(temp)) {
                // setText inside onTextChanged fires this watcher again; the second pass sees
                // equal text and stops. The cursor is moved to the end after the text is replaced.
                activity.contentEdit.setText(temp);
                activity.contentEdit.setSelection(temp.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int mCurrentSize = activity.contentEdit.getText().length();
        // For 37 characters the counter reads "37/100".
        activity.countView
                .setText(mCurrentSize + "/100");
    }
}
