/*
 * Posted at request start; it sets isFirstLoad to true and hides the error view before any result
 * arrives.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class ConcernStartRunnable implements Runnable {
    final ConcernRequestListener listener;

    ConcernStartRunnable(ConcernRequestListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.fragment.isFirstLoad = true;
        this.listener.fragment.mErrorView.setVisibility(View.GONE);
    }
}
