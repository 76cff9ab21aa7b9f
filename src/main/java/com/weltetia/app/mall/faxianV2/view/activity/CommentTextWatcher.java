/*
 * Only onTextChanged acts. It formats faxian_comment_input_status with the edit text's current
 * length and the activity's maxLength, and puts the result in the word-count view on every edit.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;

/**
 * 输入时刷新字数：已输入/上限
 */
final class CommentTextWatcher implements TextWatcher {
    private final CommentActivity activity;

    CommentTextWatcher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.wordCountView.setText(activity.getString(R.string.faxian_comment_input_status,
                activity.editText.getEditableText().length(), activity.maxLength));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
