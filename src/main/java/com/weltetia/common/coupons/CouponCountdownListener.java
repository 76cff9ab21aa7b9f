/*
 * Drives a coupon's countdown display. Each tick writes the remaining hours, minutes and seconds
 * as two-digit text into three TextViews. When the countdown finishes, it zeroes them and
 * schedules the supplied runnable one second later, but only while the coupon item's context is
 * still active.
 */
package com.weltetia.common.coupons;

import android.widget.TextView;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class CouponCountdownListener implements CountdownTimer.CountdownListener {
    final CouponItem couponItem;
    final TextView couponHH;
    final TextView couponMM;
    final TextView couponSS;
    final Runnable runnable;

    CouponCountdownListener(CouponItem couponItem, TextView couponHH, TextView couponMM, TextView couponSS, Runnable runnable) {
        this.couponItem = couponItem;
        this.couponHH = couponHH;
        this.couponMM = couponMM;
        this.couponSS = couponSS;
        this.runnable = runnable;
    }

    @Override
    public boolean finish(MyCountdownTimer timer, long millisUntilFinished, int state) {
        couponHH.setText("00");
        couponMM.setText("00");
        couponSS.setText("00");
        // The delayed refresh is skipped when the context is null or finishing, or when no
        // runnable was given.
        if(couponItem.mContext != null && !couponItem.mContext.isFinishing() && runnable != null)
        {
            couponItem.mContext.post(runnable, 1000);//倒计时结束后延迟刷新
        }
        return false;
    }

    @Override
    public void changed(MyCountdownTimer timer, long millisUntilFinished, long[] times,
                        int state) {
        if (times == null) {
            return;
        }
        // Expects at least three elements; a shorter array throws inside the try, and the trace is
        // printed only when Log.D is set. Example: {5, 12, 3} shows 05, 12 and 03.
        try {
            String hh = "" + times[0];
            String mm = "" + times[1];
            String ss = "" + times[2];
            if (hh.length() <= 1) {
                hh = "0" + hh;
            }
            couponHH.setText(hh);
            if (mm.length() <= 1) {
                mm = "0" + mm;
            }
            couponMM.setText(mm);
            if (ss.length() <= 1) {
                ss = "0" + ss;
            }
            couponSS.setText(ss);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
