/*
 * Posted by RequestListener.onError; like RefreshTask it runs access$7500 on the listener's
 * fragment.
 */
package com.weltetia.app.mall.product;

final class RetryLoadTask implements Runnable {
    final RequestListener listener;

    RetryLoadTask(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SearchFilterFragment.access$7500(listener.fragment);
    }
}
