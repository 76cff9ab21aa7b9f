/*
 * Resets the filter drawer to "all": no category, all three filters off, selection -1, every
 * filter mark cleared and only the "all" mark set.
 */
package com.weltetia.common.sample;

import android.view.View;

/**
 * The "all" row: no category and no filter; only that row is marked.
 */
class DefaultCategoryClickListener implements View.OnClickListener {

    final JshopClassifyFragment fragment;

    DefaultCategoryClickListener(JshopClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.categoryId = null;
        fragment.reduceOnly = false;
        fragment.saleOnly = false;
        fragment.stockOnly = false;
        // The previous index is kept in lastSelection before it is cleared.
        fragment.lastSelection = fragment.selection;
        fragment.selection = -1;
        CategoryAdapter.mark(fragment, fragment.reduceCheck, fragment.reduceText, false);
        CategoryAdapter.mark(fragment, fragment.saleCheck, fragment.saleText, false);
        CategoryAdapter.mark(fragment, fragment.stockCheck, fragment.stockText, false);
        CategoryAdapter.mark(fragment, fragment.defaultCheck, fragment.allText, true);
        // With categoryId null, the redraw leaves no category row yellow.
        fragment.adapter.notifyDataSetChanged();
    }
}
