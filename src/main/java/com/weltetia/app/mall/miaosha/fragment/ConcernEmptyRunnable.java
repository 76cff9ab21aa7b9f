/*
 * Posted when the concern response has no data object; it clears isRequesting, shows the error
 * view and hides the list.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class ConcernEmptyRunnable implements Runnable {
    final ConcernRequestListener listener;

    ConcernEmptyRunnable(ConcernRequestListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.fragment.isRequesting = false;
        this.listener.fragment.mErrorView.setVisibility(View.VISIBLE);
        this.listener.fragment.refreshListView.setVisibility(View.GONE);
    }
}
