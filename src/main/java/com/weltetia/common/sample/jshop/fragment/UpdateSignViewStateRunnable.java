/*
 * Applies the fragment's sign data to the views. signMode picks the normal container, the
 * continuous container or the empty state, and hasSignDate picks between the unsigned look and the
 * signed look or progress. Modes 0 and 1 set the board and both containers themselves; any other
 * mode hides them all and shows emptyStateLayout.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.graphics.Color;
import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 更新签到页面状态
 */
final class UpdateSignViewStateRunnable implements Runnable {

    final JShopSignFragment signFragment;

    UpdateSignViewStateRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        // A hasSignDate of 2 marks the fragment signed before any mode branch runs. Values 1 and 2
        // both get the signed look below, while values other than 0, 1 or 2 leave the clocks as
        // they were.
        if (signFragment.hasSignDate == 2) {
            signFragment.setSigned(true);
        }
        if (signFragment.signMode == 0) {
            signFragment.board.setVisibility(View.VISIBLE);
            signFragment.normalContainer.setVisibility(View.VISIBLE);
            signFragment.continuousContainer.setVisibility(View.GONE);
            signFragment.winnerMessageLayout.setBackgroundColor(Color.parseColor("#b23d2a"));
            // bottomMessageLayout is shown only when sign equals 1.
            signFragment.bottomMessageLayout.setVisibility(signFragment.sign == 1 ? View.VISIBLE : View.GONE);

            if (signFragment.hasSignDate == 0) {
                // The clock's signed flag is cleared before showUnsignedState is called.
                signFragment.normalSignClock.signed = false;
                signFragment.normalSignClock.showUnsignedState();
            } else if (signFragment.hasSignDate == 2 || signFragment.hasSignDate == 1) {
                signFragment.normalSignClock.showSignedState();
            }
        } else if (signFragment.signMode == 1) {
            signFragment.board.setVisibility(View.VISIBLE);
            signFragment.normalContainer.setVisibility(View.GONE);
            signFragment.continuousContainer.setVisibility(View.VISIBLE);
            signFragment.winnerMessageLayout.setBackgroundColor(Color.parseColor("#b2902b"));
            signFragment.signMode0x1.setText("连签" + signFragment.days + "天更多奖励");

            if (signFragment.hasSignDate == 0) {
                signFragment.continuousSignClock.showUnsignedState();
            } else if (signFragment.hasSignDate == 2 || signFragment.hasSignDate == 1) {
                try {
                    // Progress is keepDay over days as a truncated percentage: keepDay 3 and days
                    // 7 give 42, while keepDay 10 and days 7 give 142, which is capped to 100. The
                    // division is in float, so days of 0 does not throw: the cast gives
                    // Integer.MAX_VALUE (then capped), or 0 when keepDay is also 0.
                    int process = (int) ((float) signFragment.keepDay / signFragment.days * 100);
                    Log.d("JShopSignFragment", "process: " + process);
                    if (process > 100) {
                        process = 100;
                    }
                    signFragment.continuousSignClock.showProgress(process, signFragment.keepDay, signFragment.days);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the progress display is printed and shown to the user as
                    // a short toast instead of being rethrown.
                    ToastUtils.shortToast(signFragment.mActivity, "签到数据有错");
                }

            }
        } else {
            signFragment.normalContainer.setVisibility(View.GONE);
            signFragment.continuousContainer.setVisibility(View.GONE);

            signFragment.board.setVisibility(View.GONE);
            signFragment.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}
