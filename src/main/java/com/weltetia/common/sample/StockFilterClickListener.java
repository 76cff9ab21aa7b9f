package com.weltetia.common.sample;

import android.view.View;

/**
 * The in-stock row: toggles the filter, and the "all" row is unmarked while a filter is on.
 */
class StockFilterClickListener implements View.OnClickListener {

    final JshopClassifyFragment fragment;

    StockFilterClickListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stockOnly = !fragment.stockOnly;
        CategoryAdapter.mark(fragment, fragment.stockCheck, fragment.stockText, fragment.stockOnly);
        CategoryAdapter.mark(fragment, fragment.defaultCheck, fragment.allText, false);
    }
}
