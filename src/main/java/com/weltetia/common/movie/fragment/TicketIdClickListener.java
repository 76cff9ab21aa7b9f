/*
 * Click handler that requests the ticket detail again. It reads the fragment's ticketId at click
 * time, so the current value is the one requested.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class TicketIdClickListener implements View.OnClickListener {
    final PerformanceDetailFragment fragment;

    TicketIdClickListener(PerformanceDetailFragment performanceDetailFragment) {
        this.fragment = performanceDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.requestTicketDetail(this.fragment.ticketId);
    }
}
