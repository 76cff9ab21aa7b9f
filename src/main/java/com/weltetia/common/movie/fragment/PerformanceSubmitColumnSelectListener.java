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
        // The view's tag must parse as an int column index.
        final int cTag = Integer.parseInt(String.valueOf(v.getTag()));
        if (column != cTag) {
            fragment.selectSession(-1, cTag);
            fragment.selectPrice(-1, -1);
            fragment.submitButton.setBackgroundColor(Color.parseColor("#c0c0c0"));
            fragment.submitButton.setEnabled(false);
            // Unlike the row listener, this refreshes the submit state here, before selectedPrice
            // is cleared.
            PerformanceSubmitFragment.updateSubmitState(fragment);
            fragment.selectedPrice = null;
            fragment.showTotalPrice("");
        }
    }

}
