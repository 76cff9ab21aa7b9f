/*
 * Keeps a counter label on the urge-order screen in step with a text field, writing the current
 * text length into msgLimitText through a formatted string resource on every edit.
 */
package com.weltetia.app.mall.personel;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;

final class ContentLimitWatcher implements TextWatcher {
    final MyOrderUrgeActivity activity;

    ContentLimitWatcher(MyOrderUrgeActivity myOrderUrgeActivity) {
        this.activity = myOrderUrgeActivity;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count is the length of the whole new text, not the number of changed characters;
        // typing a fifth character shows 5, and clearing the field shows 0.
        this.activity.msgLimitText.setText(this.activity.getString(R.string.order_urge_content_limit, new Object[]{Integer.valueOf(s.length())}));
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }
}
