/*
 * Retry button handler created by the discovery list-state action; a tap re-runs the fragment's
 * full refresh.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

class FaxianRetryRefreshListener implements View.OnClickListener {
    final FaxianListStateAction parent;

    FaxianRetryRefreshListener(FaxianListStateAction parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.refresh();
    }
}
