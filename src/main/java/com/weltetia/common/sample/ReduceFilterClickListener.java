package com.weltetia.common.sample;

import android.view.View;

/**
 * The price-cut row: toggles the filter, and the "all" row is unmarked while a filter is on.
 */
class ReduceFilterClickListener implements View.OnClickListener {

    final JshopClassifyFragment fragment;

    ReduceFilterClickListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reduceOnly = !fragment.reduceOnly;
        CategoryAdapter.mark(fragment, fragment.reduceCheck, fragment.reduceText, fragment.reduceOnly);
        CategoryAdapter.mark(fragment, fragment.defaultCheck, fragment.allText, false);
    }
}
