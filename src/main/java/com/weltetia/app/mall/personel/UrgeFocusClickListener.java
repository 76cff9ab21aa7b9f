/*
 * Click handler that moves focus to the urge message field and opens the soft keyboard on it.
 * Focus is requested first so the keyboard opens on a focused field.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class UrgeFocusClickListener implements View.OnClickListener {
    final MyOrderUrgeActivity activity;

    UrgeFocusClickListener(MyOrderUrgeActivity myOrderUrgeActivity) {
        this.activity = myOrderUrgeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.msgContentEdit.requestFocus();
        MyOrderUrgeActivity.showSoftInput(this.activity, this.activity.msgContentEdit);
    }
}
