/*
 * Re-enables the view captured by the quick menu listener; the share item schedules it one second
 * after opening the share dialog.
 */
package com.weltetia.common.sample.jshop;

final class EnableMenuViewRunnable implements Runnable {
    final QuickMenuItemClickListener owner;

    EnableMenuViewRunnable(QuickMenuItemClickListener quickMenuItemClickListener) {
        this.owner = quickMenuItemClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.view.setEnabled(true);
    }
}
