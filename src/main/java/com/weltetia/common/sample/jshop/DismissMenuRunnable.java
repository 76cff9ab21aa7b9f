/*
 * Closes the quick menu popup and opens the message center; it runs as the login-gated step of the
 * menu's first item.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class DismissMenuRunnable implements Runnable {
    final QuickMenuItemClickListener owner;

    DismissMenuRunnable(QuickMenuItemClickListener quickMenuItemClickListener) {
        this.owner = quickMenuItemClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // owner.owner walks from the menu item listener up to the QuickFunctionClickListener that
        // holds the activity.
        this.owner.owner.activity.badgeListener.dismiss();
        MessageCenterLauncher.startMessageCenter(this.owner.owner.activity);
    }
}
