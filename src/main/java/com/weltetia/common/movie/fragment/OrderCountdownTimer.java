/*
 * Drives the payment countdown on the order detail screen. Each tick splits the remaining
 * milliseconds with StringDateUtils and shows minutes and seconds as four single-digit text views.
 * The finish callback switches the screen to its cancelled, unpaid state and sets reloadPending on
 * the order list.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class OrderCountdownTimer extends MyCountdownTimer {

    final OrderInfoFragmentMovie fragment;

    OrderCountdownTimer(OrderInfoFragmentMovie orderinfofragmentmovie, long l, long l1, int i) {
        // The tick interval is fixed at 1000 ms and the timer id at 1, the same id that onFinish
        // passes to cancel.
        super(l, 1000L, 1);
        fragment = orderinfofragmentmovie;


    }

    @Override
    public void onFinish(int i) {
        fragment.noPayLayout.setVisibility(View.VISIBLE);
        fragment.payLayout.setVisibility(View.GONE);
        fragment.orderStatusText.setText("订单状态：已取消");
        fragment.payButton.setVisibility(View.GONE);
        fragment.showCinemaButton();
        fragment.sendMessageButton.setVisibility(View.GONE);
        fragment.noPayLayout.setVisibility(View.VISIBLE);
        fragment.payLayout.setVisibility(View.GONE);

        if (fragment.countdownTimer != null) {
            fragment.countdownTimer.cancel(1);
        }
        OrderListFragmentMovie.getInstance().reloadPending = true;
    }

    @Override
    public void onTick(long l, int i) {

        fragment.minute1Text.setVisibility(View.VISIBLE);
        fragment.minute2Text.setVisibility(View.VISIBLE);
        fragment.second1Text.setVisibility(View.VISIBLE);
        fragment.second2Text.setVisibility(View.VISIBLE);

        // The third entry of the returned array is shown as minutes and the fourth as seconds.
        long res[] = StringDateUtils.splitDuration(l);
        String minutes = "" + res[2];
        String seconds = "" + res[3];
        // A two-digit value is split into tens and units, and a single digit is padded with a
        // leading "0", so 7 shows as 0 and 7; any other length hides the pay layout instead of
        // updating the digits.
        if (minutes.length() == 2) {
            fragment.minute1Text.setText(minutes.substring(0, 1));
            fragment.minute2Text.setText(minutes.substring(1, 2));
        } else if (minutes.length() == 1) {
            fragment.minute1Text.setText("0");
            fragment.minute2Text.setText(minutes.substring(0, 1));
        } else {
            fragment.payLayout.setVisibility(View.GONE);
        }

        // Seconds follow the same rule, so 45 shows as 4 and 5 and 3 as 0 and 3.
        if (seconds.length() == 2) {
            fragment.second2Text.setText(seconds.substring(1, 2));
            fragment.second1Text.setText(seconds.substring(0, 1));
        } else if (seconds.length() == 1) {
            fragment.second1Text.setText("0");
            fragment.second2Text.setText(seconds.substring(0, 1));
        } else {
            fragment.payLayout.setVisibility(View.GONE);
        }

    }

}
