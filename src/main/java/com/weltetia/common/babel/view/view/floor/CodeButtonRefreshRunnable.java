/*
 * Restores the verify button of the passphrase input once the login helper runs this runnable. It
 * enables the button only when the text captured at click time is non-empty, then restyles the
 * button to match.
 */
package com.weltetia.common.babel.view.view.floor;

import android.text.TextUtils;

class CodeButtonRefreshRunnable implements Runnable {
    final String code;
    final LoginInputClickListener listener;

    CodeButtonRefreshRunnable(LoginInputClickListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.inputView.actionButton.setText("验证口令");
        if (TextUtils.isEmpty(this.code)) {
            this.listener.inputView.actionButton.setEnabled(false);
        } else {
            this.listener.inputView.actionButton.setEnabled(true);
        }
        // Styling reads the enabled state just set, so this call must come after setEnabled.
        this.listener.inputView.updateButtonStyle(this.listener.inputView.actionButton.isEnabled());
    }
}
