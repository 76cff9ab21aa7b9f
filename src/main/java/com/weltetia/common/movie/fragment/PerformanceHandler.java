/*
 * Turns the outcome codes of the ticket type request into UI. Code 0 shows the empty state. Code 1
 * hides the empty layout and builds the pager from the loaded types. Other codes are ignored.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PerformanceHandler extends Handler {
    final PerformanceFragment fragment;

    PerformanceHandler(PerformanceFragment performanceFragment) {
        this.fragment = performanceFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.fragment.showEmptyState();
                return;
            case 1:
                // Hidden before the pager is set up, so an earlier empty state is cleared once
                // types arrive.
                this.fragment.emptyOrderLayout.setVisibility(View.GONE);
                this.fragment.setupPager();
                return;
            default:
                return;
        }
    }
}
