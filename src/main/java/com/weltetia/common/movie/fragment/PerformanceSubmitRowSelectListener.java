/*
 * Click handler for a row choice. When the clicked view's tag differs from the row given at
 * construction, it rebuilds the date tabs for the new row, clears the price tabs, and disables and
 * greys the next button. It also drops selectedPrice and blanks the total, but leaves the ticket
 * quantity as it is.
 */
package com.weltetia.common.movie.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Selects another row and clears the chosen price.
 */
final class PerformanceSubmitRowSelectListener implements View.OnClickListener {

    final PerformanceSubmitFragment fragment;
    final int row;

    PerformanceSubmitRowSelectListener(final PerformanceSubmitFragment fragment, final int row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onClick(final View v) {
        final int rTag = Integer.parseInt(String.valueOf(v.getTag()));
        if (row != rTag) {
            fragment.buildDateTabs(rTag, -1);
            fragment.buildPriceTabs(-1, -1);
            fragment.nextButton.setBackgroundColor(Color.parseColor("#c0c0c0"));
            fragment.nextButton.setEnabled(false);
            fragment.selectedPrice = null;
            fragment.showTotalPrice("");
        }
    }

}
