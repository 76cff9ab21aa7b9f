/*
 * Retry handler: disables the tapped view to block repeat taps, then calls postRefreshShop(100L)
 * on the detail activity.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    RefreshClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        this.activity.postRefreshShop(100L);
    }
}
