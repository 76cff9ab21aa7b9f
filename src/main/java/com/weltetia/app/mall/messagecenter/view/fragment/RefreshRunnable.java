/*
 * Runnable that calls loadMessages on its message fragment each time it is run.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

class RefreshRunnable implements Runnable {
    final MessageFragment fragment;

    RefreshRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadMessages();
    }
}
