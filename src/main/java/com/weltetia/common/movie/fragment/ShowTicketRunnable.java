/*
 * Opens the performance submit screen in movie_fragment once the detail fragment holds a
 * ticketDetail. While that is null, running this does nothing.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;

import com.weltetia.app.mall.R;

final class ShowTicketRunnable implements Runnable {
    final Bundle bundle;
    final PerformanceDetailFragment fragment;

    ShowTicketRunnable(PerformanceDetailFragment performanceDetailFragment, Bundle bundle) {
        this.fragment = performanceDetailFragment;
        this.bundle = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.fragment.ticketDetail != null) {
            PerformanceSubmitFragment performanceSubmitFragment = new PerformanceSubmitFragment();
            // The caller's own Bundle is filled in place with the detail, ticketId and the
            // detail's venueId, and that same bundle becomes the new fragment's arguments.
            this.bundle.putParcelable("ticketDetail", this.fragment.ticketDetail);
            this.bundle.putLong("ticketId", this.fragment.ticketId);
            this.bundle.putLong("venueId", this.fragment.ticketDetail.venueId);
            performanceSubmitFragment.setArguments(this.bundle);
            this.fragment.switchFragment(R.id.movie_fragment, performanceSubmitFragment, true, "ShowTicket_TimePriceMain", null);
        }
    }
}
