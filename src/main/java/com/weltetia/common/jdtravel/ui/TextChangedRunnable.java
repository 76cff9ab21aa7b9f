/*
 * Middle step of the OK-button toggle, posted by PasswordTextWatcher. Non-empty text enables OK,
 * and null or empty text disables it, both through setOkButtonEnabled, which posts again.
 */
package com.weltetia.common.jdtravel.ui;

import android.text.TextUtils;

final class TextChangedRunnable implements Runnable {
    
    final SecurityPaymentDialog.PasswordTextWatcher watcher;
    final CharSequence text;
    
    TextChangedRunnable(SecurityPaymentDialog.PasswordTextWatcher watcher, CharSequence text) {
        this.watcher = watcher;
        this.text = text;
    }
    
    @Override
    public final void run() {
        if (!TextUtils.isEmpty(text)) {
            watcher.dialog.setOkButtonEnabled(true);
        } else {
            watcher.dialog.setOkButtonEnabled(false);
        }
    }
    
}
