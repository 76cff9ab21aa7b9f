/*
 * Builds the arguments for a new PerformanceOrderConfirmFragment from the submit fragment's
 * current choice, then switches the movie_fragment container to it. selectedPrice must be set,
 * because its price is read directly.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;

import com.weltetia.app.mall.R;

/**
 * Opens the order confirmation page with the chosen ticket data.
 */
final class PerformanceSubmitConfirmRunnable implements Runnable {

    final PerformanceSubmitFragment fragment;

    PerformanceSubmitConfirmRunnable(final PerformanceSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final PerformanceOrderConfirmFragment orderConfirmFragment = new PerformanceOrderConfirmFragment();

        final Bundle data = new Bundle();
        data.putParcelable("ticketDetail", fragment.ticketDetail);
        data.putString("ticketTime", fragment.selectedTime);
        // The total is the unit price times the count as a double, e.g. 180.0 × 2 gives 360.0.
        data.putDouble("totalPrice", fragment.selectedPrice.price * fragment.ticketCount);
        data.putInt("quantity", fragment.ticketCount);
        data.putParcelable("price", fragment.selectedPrice);
        data.putLong("venueId", fragment.venueId);
        orderConfirmFragment.setArguments(data);

        fragment.switchFragment(R.id.movie_fragment, orderConfirmFragment, true, "ShowOrderConfirm_Main", null);
    }

}
