/*
 * Retries loading a JShopDynamicFragment with an empty argument when the attached view is clicked.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final JShopDynamicFragment fragment;

    ReloadClickListener(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Disabling the clicked view first keeps further taps from starting another loadData call.
        view.setEnabled(false);
        this.fragment.loadData("");
    }
}
