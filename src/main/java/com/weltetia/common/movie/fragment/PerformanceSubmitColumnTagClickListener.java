/*
 * Click handler that parses the clicked view's tag as an integer and rebuilds the price tabs,
 * passing -1 first and the tag second. It then resets the ticket quantity.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Selects the price column stored in the clicked view's tag.
 */
final class PerformanceSubmitColumnTagClickListener implements View.OnClickListener {

    final PerformanceSubmitFragment fragment;

    PerformanceSubmitColumnTagClickListener(final PerformanceSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        final Object tag = v.getTag();
        fragment.buildPriceTabs(-1, Integer.parseInt(String.valueOf(tag)));
        fragment.resetQuantity();
    }

}
