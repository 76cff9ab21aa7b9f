package com.weltetia.common.sample;

import android.view.View;

/**
 * The promotion row: toggles the filter, and the "all" row is unmarked while a filter is on.
 */
class SaleFilterClickListener implements View.OnClickListener {

    final JshopClassifyFragment fragment;

    SaleFilterClickListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saleOnly = !fragment.saleOnly;
        CategoryAdapter.mark(fragment, fragment.saleCheck, fragment.saleText, fragment.saleOnly);
        CategoryAdapter.mark(fragment, fragment.defaultCheck, fragment.allText, false);
    }
}
