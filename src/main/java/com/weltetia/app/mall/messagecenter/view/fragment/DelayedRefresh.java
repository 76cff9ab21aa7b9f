package com.weltetia.app.mall.messagecenter.view.fragment;

/**
 * Defers loadMessages by posting it through the host activity instead of calling it now.
 */
class DelayedRefresh implements Runnable {
    final MessageFragment fragment;

    DelayedRefresh(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.messageActivity.post(new PostRefresh( this ));
    }
}
