/*
 * Makes a DelayedClickListener's button clickable again, ending the lock that listener sets when
 * tapped.
 */
package com.weltetia.app.mall.font;

class ClickableResetRunnable implements Runnable {
    final DelayedClickListener listener;

    ClickableResetRunnable(DelayedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.button.setClickable(true);
    }
}
