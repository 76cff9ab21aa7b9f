package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * Retry button of the hot list's network-error view.
 */
final class PasswordDialogListener implements View.OnClickListener {
    final JShopHotFragment fragment;

    PasswordDialogListener(JShopHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadHotData();
    }
}
