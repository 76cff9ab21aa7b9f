/*
 * Retry handler for the full-page error view: a click starts a new refresh, which also clears the
 * stored error.
 */
package com.weltetia.app.mall.videolive.view.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final FaxianLiveFragment fragment;

    RetryClickListener(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refresh();
    }
}
