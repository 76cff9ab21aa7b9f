package com.weltetia.common.sample;

import android.view.View;

/**
 * The apply button: hands the chosen category and filters to the host's list.
 */
class ApplyFilterClickListener implements View.OnClickListener {

    final JshopClassifyFragment fragment;

    ApplyFilterClickListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JshopClassifyFragment.submitFilter(fragment);
    }
}
