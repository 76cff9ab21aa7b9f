/*
 * Click handler that sends the order detail request again, reading the fragment's orderId at click
 * time rather than at construction.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * Reloads the order detail when clicked.
 */
final class PerformanceOrderInfoQueryClickListener implements View.OnClickListener {

    final PerformanceOrderInfoFragment fragment;

    PerformanceOrderInfoQueryClickListener(final PerformanceOrderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.requestOrderDetail(fragment.orderId);
    }

}
