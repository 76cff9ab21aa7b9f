/*
 * Click handler that marks the clicked view as selected, parses its tag as an integer and rebuilds
 * the price tabs with the tag first and -1 second. It then resets the quantity.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Selects the price row stored in the clicked view's tag.
 */
final class PerformanceSubmitRowTagClickListener implements View.OnClickListener {

    final PerformanceSubmitFragment fragment;

    PerformanceSubmitRowTagClickListener(final PerformanceSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        final Object tag = v.getTag();
        v.setSelected(true);
        fragment.buildPriceTabs(Integer.parseInt(String.valueOf(tag)), -1);
        fragment.resetQuantity();
    }

}
