/*
 * Keeps the search box's clear button in step with its text. On every change, the activity's
 * searchClean view is hidden when the text is empty and shown otherwise.
 */
package com.weltetia.app.mall.personel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索的文本监听
 */
final class OrderSearchTextWatcher implements TextWatcher {
    final OrderSearchActivity activity;

    OrderSearchTextWatcher(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // TextUtils.isEmpty treats null and zero-length text alike, so deleting the last character
        // hides the button at once.
        if (TextUtils.isEmpty(s)) {
            activity.searchClean.setVisibility(View.GONE);
        } else {
            activity.searchClean.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
