/*
 * Receives the seat lock response started by SeatChooseOrderSubmitRunnable and reaches the seat
 * choose fragment through that runnable's click listener. An errorMessage in the JSON shows a
 * toast and reloads the seats. A successful parsed result stores the returned pair on the
 * fragment, fills the fragment's bundle and opens the order submit fragment. A failed result sends
 * handler message 2 with its memo. Handler message 0 is sent from finally whatever onEnd does, and
 * onError sends the same message.
 */
package com.weltetia.common.movie.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.models.TextPair;
import com.weltetia.common.utils.HttpGroup;

/**
 * Handles the seat lock response and opens the order submit page on success.
 */
final class SeatChooseOrderSubmitCallback implements HttpGroup.OnAllListener {

    final SeatChooseOrderSubmitRunnable parent;
    final OrderSubmitFragment orderFragment;

    SeatChooseOrderSubmitCallback(final SeatChooseOrderSubmitRunnable parent, final OrderSubmitFragment orderFragment) {
        this.parent = parent;
        this.orderFragment = orderFragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(final int progress, final int max) { // unused...
    }

    @Override
    public void onEnd(final HttpGroup.HttpResponse response) {
        try {

            // Exceptions from reading or parsing the response go to the catch block below, and the
            // finally block still runs.
            final String errormsg = response.getJSONObject().optString("errorMessage");
            if (!TextUtils.isEmpty(errormsg)) {
                parent.listener.fragment.handler.post(new SeatChooseErrorToastRunnable(this, errormsg));
                // Returning here still runs finally, so message 0 restores the button after the
                // toast is queued.
                return;
            }

            final SerResult lockSeatResponse = MovieApi.fetchAgentOrder(MovieRequests.parseMovieResponse(response));
            if (lockSeatResponse.success) {
                // The pair's second value becomes selectedSeatsText and its first value becomes
                // selectedSeatTag; these are then saved as agentOrderId and agentId. data must be
                // a TextPair, or the cast throws.
                parent.listener.fragment.selectedSeatsText = ((TextPair) lockSeatResponse.data).second;
                parent.listener.fragment.selectedSeatTag = ((TextPair) lockSeatResponse.data).first;

                // The fragment's own bundle gets these keys added to anything it already holds,
                // and it is then handed over as the order fragment's arguments.
                parent.listener.fragment.bundle.putString("seatInfo", parent.listener.fragment.selectedSeatsCode);
                parent.listener.fragment.bundle.putString("agentOrderId", parent.listener.fragment.selectedSeatsText);
                parent.listener.fragment.bundle.putString("agentId", parent.listener.fragment.selectedSeatTag);
                parent.listener.fragment.bundle.putDouble("totalPrice", parent.listener.fragment.totalPrice);
                // The mobile is read from prefs under the pin key, where the submit click listener
                // stores an unmasked typed number. It is null if nothing was stored.
                parent.listener.fragment.bundle.putString("mobile", parent.listener.fragment.prefs.getString(parent.listener.fragment.pin, null));
                parent.listener.fragment.bundle.putString("timeInfo", parent.listener.fragment.showTime);
                orderFragment.setArguments(parent.listener.fragment.bundle);
                // Only the tag passed to switchFragment depends on whether a movie plan is set.
                if (parent.listener.fragment.moviePlan != null) {
                    parent.listener.fragment.switchFragment(R.id.movie_fragment, orderFragment, true, "ChooseSeatOrderConfirm_Main", null);
                } else {
                    parent.listener.fragment.switchFragment(R.id.movie_fragment, orderFragment, true, "E-couponOrderconfirm_Main", null);
                }
            } else {
                // Message 2 shows the memo in a dialog; the finally block then also queues message
                // 0 after it.
                parent.listener.fragment.handler.obtainMessage(2, lockSeatResponse.memo).sendToTarget();
            }
        } catch (final Exception e) {
            // mContext must be a MovieActivity for the post below, or the cast throws inside this
            // catch.
            Log.e("SeatChooseOrderSubmit", "Seat lock response could not be handled", e);
            ((MovieActivity) parent.listener.fragment.mContext).post(new SeatChooseEnableButtonRunnable(this));
        } finally {
            // The button is restored on every path through onEnd: error message, success, failure
            // and exception.
            parent.listener.fragment.handler.obtainMessage(0, null).sendToTarget();
        }
    }

    @Override
    public void onError(final HttpGroup.HttpError error) {
        // A network failure only sends message 0, which hides the loading view and restores the
        // button; no toast is shown.
        parent.listener.fragment.handler.obtainMessage(0, null).sendToTarget();
    }

}
