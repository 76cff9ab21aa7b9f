/*
 * Runs after login, started by the submit click listener. It joins the selected seat codes into
 * the fragment's selectedSeatsCode. When a movie plan is set and selectedSeatsText is still empty,
 * it sends request 10052 with a callback that opens the order submit page on success. The user,
 * coupon and promotion ids are added only when they are non-empty.
 */
package com.weltetia.common.movie.fragment;

import java.math.BigDecimal;

import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.seats.model.SeatItem;

/**
 * Collects the chosen seats and sends the seat lock request.
 */
final class SeatChooseOrderSubmitRunnable implements Runnable {

    final SeatChooseSubmitClickListener listener;

    SeatChooseOrderSubmitRunnable(final SeatChooseSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final OrderSubmitFragment orderSubmitFragment = new OrderSubmitFragment();

        // Reset first, so codes from an earlier submit are not appended to.
        listener.fragment.selectedSeatsCode = "";

        if (listener.fragment.moviePlan != null) {

            for (final SeatItem seat : listener.fragment.selectedSeats) {
                // E.g. seats A1 and A2 give "A1;A2;", and the trim below gives "A1;A2". At least
                // one seat is required, which the click listener checks; with no seats,
                // substring(0, -1) throws.
                listener.fragment.selectedSeatsCode += seat.seatCode + ";";
            }

            // drop the trailing separator
            listener.fragment.selectedSeatsCode = listener.fragment.selectedSeatsCode.substring(0, listener.fragment.selectedSeatsCode.length() - 1);

            // The lock callback sets selectedSeatsText on success, and while it is non-empty no
            // new request is sent.
            if (StringDateUtils.isEmpty(listener.fragment.selectedSeatsText)) {

                final NameValueParams orderParams = new NameValueParams();
                orderParams.put("planId", listener.fragment.moviePlan.pid);
                // The request separates seats with "|", e.g. "A1|A2".
                orderParams.put("seat", listener.fragment.selectedSeatsCode.replaceAll(";", "|"));
                orderParams.put("mobile", listener.fragment.prefs.getString(listener.fragment.pin, null));
                if (!StringDateUtils.isEmpty(listener.fragment.userId)) {
                    orderParams.put("userId", listener.fragment.userId);
                }
                orderParams.put("ip", StringDateUtils.getLocalIpAddress());
                if (!StringDateUtils.isEmpty(listener.fragment.couponId)) {
                    orderParams.put("conponId", listener.fragment.couponId);
                }
                if (!StringDateUtils.isEmpty(listener.fragment.promotion)) {
                    orderParams.put("actId", listener.fragment.promotion);
                }
                // The total is sent in hundredths through BigDecimal, e.g. 0.29 gives 29, where
                // plain double multiplication gives 28.999999999999996. intValue drops any
                // fraction that remains.
                orderParams.put("totalMoney", String.valueOf(BigDecimal.valueOf(listener.fragment.totalPrice).multiply(BigDecimal.valueOf(100)).intValue()));

                MovieRequests.sendMovieRequest(listener.fragment.activity, 10052, orderParams, new SeatChooseOrderSubmitCallback(this, orderSubmitFragment));

            }

        }

    }

}
