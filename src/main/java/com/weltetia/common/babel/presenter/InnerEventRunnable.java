/*
 * Runnable that dispatchEvent posts from a background thread so that onInnerEvent runs on the main
 * thread; the cast is backed by dispatchEvent's BabelEvent check.
 */
package com.weltetia.common.babel.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.common.event.BabelEvent;

class InnerEventRunnable implements Runnable {

    final BabelPagePresenter presenter;
    final BaseEvent event;

    InnerEventRunnable(BabelPagePresenter presenter, BaseEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void run() {
        presenter.onInnerEvent((BabelEvent) event);
    }
}
