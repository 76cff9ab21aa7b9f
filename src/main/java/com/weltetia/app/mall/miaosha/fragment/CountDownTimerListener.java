/*
 * Drives a TimeDigitsDrawable from a MyCountdownTimer. Each tick writes two-digit hours, minutes
 * and seconds and redraws the drawable. When the timer ends, all three are set to "00" before the
 * fragment is told the countdown is over.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.app.mall.utils.ui.TimeDigitsDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 倒计时监听器
 */
class CountDownTimerListener implements JDMiaoShaUtil.CountDownListener {
    final MiaoShaNewBrandInnerFragment fragment;
    final TimeDigitsDrawable countdownDrawable;

    CountDownTimerListener(MiaoShaNewBrandInnerFragment fragment, TimeDigitsDrawable countdownDrawable) {
        this.fragment = fragment;
        this.countdownDrawable = countdownDrawable;
    }

    @Override
    public boolean finish(MyCountdownTimer mcTimer, long userPara, int status) {
        //倒计时归零
        countdownDrawable.setHours("00");
        countdownDrawable.setMinutes("00");
        countdownDrawable.setSeconds("00");
        countdownDrawable.invalidateSelf();
        fragment.onCountdownFinished();
        return false;
    }

    @Override
    public void changed(MyCountdownTimer mcTimer, long userPara, long[] times, int status) {
        if (times != null) {
            try {
                String hour = (times[0] + "");
                String min = (times[1] + "");
                String sec = (times[2] + "");
                // Pads single digits only: 5 becomes "05", while 12 or 123 are kept as they are.
                countdownDrawable.setHours(hour.length() <= 1 ? "0" + hour : hour);
                countdownDrawable.setMinutes(min.length() <= 1 ? "0" + min : min);
                countdownDrawable.setSeconds(sec.length() <= 1 ? "0" + sec : sec);
                countdownDrawable.invalidateSelf();
            } catch (Exception exception) {
                if(Log.D) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
