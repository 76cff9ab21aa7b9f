/*
 * Click handler for a column choice. When the clicked view's tag names a different column from the
 * one given at construction, it rebuilds the date tabs for that column, clears the price tabs, and
 * disables and greys the next button. It also resets the quantity, drops selectedPrice and blanks
 * the total.
 */
package com.weltetia.common.movie.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Selects another column and clears the chosen price.
 */
final class PerformanceSubmitColumnSelectListener implements View.OnClickListener {

    final PerformanceSubmitFragment fragment;
    final int column;

    PerformanceSubmitColumnSelectListener(final PerformanceSubmitFragment fragment, final int column) {
        this.fragment = fragment;
        this.column = column;
    }

    @Override
    public void onClick(final View v) {
        // The tag must be an integer string, or parseInt throws NumberFormatException.
        final int cTag = Integer.parseInt(String.valueOf(v.getTag()));
        if (column != cTag) {
            fragment.buildDateTabs(-1, cTag);
            fragment.buildPriceTabs(-1, -1);
            fragment.nextButton.setBackgroundColor(Color.parseColor("#c0c0c0"));
            fragment.nextButton.setEnabled(false);
            fragment.resetQuantity();
            fragment.selectedPrice = null;
            fragment.showTotalPrice("");
        }
    }

}
