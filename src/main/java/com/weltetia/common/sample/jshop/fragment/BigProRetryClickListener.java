/*
 * Handles a tap on JShopBigProFragment's retry control by disabling the tapped view, then asking
 * pageLoader to show page one again with true.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class BigProRetryClickListener implements View.OnClickListener {
    final JShopBigProFragment fragment;

    BigProRetryClickListener(JShopBigProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        // pageLoader can be null here, and then the tap only disables the view.
        if (this.fragment.pageLoader != null) {
            this.fragment.pageLoader.showPageOne(true);
        }
    }
}
