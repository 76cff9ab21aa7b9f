/*
 * Posted by RequestListener.onEnd to run access$7500 on the listener's fragment.
 */
package com.weltetia.app.mall.product;

final class RefreshTask implements Runnable {
    final RequestListener listener;

    RefreshTask(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SearchFilterFragment.access$7500(listener.fragment);
    }
}
