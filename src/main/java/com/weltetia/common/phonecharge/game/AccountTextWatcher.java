/*
 * Keeps the account field's clear button, suggestion list and countChangeListener in step with the
 * text as it is edited.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 账号输入框变化监听，通知外界,清除按钮控制,下拉输入项显示或隐藏控制
 */
final class AccountTextWatcher implements TextWatcher {
    private final GameCountEditLay editLay;

    AccountTextWatcher(GameCountEditLay editLay) {
        this.editLay = editLay;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only while the text is non-empty and the field has focus, so text
        // set on an unfocused field keeps it hidden.
        if (!TextUtils.isEmpty(s) && editLay.editText.isFocused()) {
            editLay.clearButton.setVisibility(View.VISIBLE);
        } else {
            editLay.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The latest text is cached in editLay.text before filtering, and an empty value hides the
        // suggestion list instead of filtering.
        editLay.text = s.toString();

        if (TextUtils.isEmpty(editLay.text)) {
            editLay.suggestionView.setVisibility(View.GONE);
        } else {
            editLay.filterSuggestions(editLay.text);
        }
        // countChangeListener is notified on every change, empty or not.
        editLay.countChangeListener.onTextEdited();
    }

}
