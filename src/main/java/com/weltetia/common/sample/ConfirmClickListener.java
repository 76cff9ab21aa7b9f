package com.weltetia.common.sample;

import android.view.View;

/**
 * The title's confirm: hands the chosen category and filters to the host's list.
 */
class ConfirmClickListener implements View.OnClickListener {

    final JshopClassifyFragment fragment;

    ConfirmClickListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JshopClassifyFragment.submitFilter(fragment);
    }
}
