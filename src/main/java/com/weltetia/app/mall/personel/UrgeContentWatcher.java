/*
 * After every edit, copies the phone field's text into the activity's telephone field, so the
 * activity holds the latest number without reading the view.
 */
package com.weltetia.app.mall.personel;

import android.text.Editable;
import android.text.TextWatcher;

final class UrgeContentWatcher implements TextWatcher {
    final MyOrderUrgeActivity activity;

    UrgeContentWatcher(MyOrderUrgeActivity myOrderUrgeActivity) {
        this.activity = myOrderUrgeActivity;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // It reads telContentEdit rather than the Editable passed in; the two match only when this
        // watcher is attached to that field.
        this.activity.telephone = this.activity.telContentEdit.getText().toString();
    }
}
