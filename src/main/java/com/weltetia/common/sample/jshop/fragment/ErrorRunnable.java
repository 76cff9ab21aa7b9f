/*
 * Posted by CategoryHttpListener.onError to show the fragment's network error view after a
 * category request fails.
 */
package com.weltetia.common.sample.jshop.fragment;

class ErrorRunnable implements Runnable {
    final CategoryHttpListener listener;

    ErrorRunnable(CategoryHttpListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        this.listener.fragment.showNetError();
    }
}
