/*
 * Posted when a concern request fails; like the empty-data case, it clears isRequesting, shows the
 * error view and hides the pull-to-refresh list.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

class ConcernErrorRunnable implements Runnable {
    final ConcernRequestListener listener;


    ConcernErrorRunnable(ConcernRequestListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.fragment.isRequesting = false;
        this.listener.fragment.mErrorView.setVisibility(View.VISIBLE);
        this.listener.fragment.refreshListView.setVisibility(View.GONE);
    }
}
