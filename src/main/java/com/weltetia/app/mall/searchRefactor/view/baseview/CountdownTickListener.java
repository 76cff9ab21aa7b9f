/*
 * Updates the three text slots of the countdown drawable on each timer tick with two-digit hours,
 * minutes and seconds, and sets all three to zero when the timer finishes.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class CountdownTickListener implements JDMiaoShaUtil.CountDownListener {
    final PromotionCountDownView countdownView;

    CountdownTickListener(PromotionCountDownView view) {
        countdownView = view;
    }

    @Override // com.weltetia.common.utils.JDMiaoShaUtil.CountDownListener
    public final boolean finish(MyCountdownTimer timer, long duration, int tag) {
        // On finish the slots read 00 00 00, and the method returns false whether or not a
        // listener is set.
        countdownView.dateDrawable.setFirstText("00");
        countdownView.dateDrawable.setSecondText("00");
        countdownView.dateDrawable.setThirdText("00");
        if (countdownView.listener == null) {
            return false;
        }
        CountDownListener countDownListener = countdownView.listener;
        return false;
    }

    @Override // com.weltetia.common.utils.JDMiaoShaUtil.CountDownListener
    public final void changed(MyCountdownTimer timer, long duration, long[] times, int tag) {
        // A null times array leaves the display unchanged.
        if (times != null) {
            try {
                // times[0], [1] and [2] are read as hours, minutes and seconds. An array shorter
                // than three throws into the catch before any slot is changed, because all three
                // reads happen before the first set.
                String hour = "" + times[0];
                String min = "" + times[1];
                String second = "" + times[2];
                // A one-character value gets a leading zero, so 5 becomes 05. Values such as 12 or
                // -3 already have two characters and stay as they are.
                if (hour.length() <= 1) {
                    hour = "0" + hour;
                }
                countdownView.dateDrawable.setFirstText(hour);
                if (min.length() <= 1) {
                    min = "0" + min;
                }
                countdownView.dateDrawable.setSecondText(min);
                if (second.length() <= 1) {
                    second = "0" + second;
                }
                countdownView.dateDrawable.setThirdText(second);
                // The drawable is redrawn once, after all three slots are set, so a frame never
                // shows a mix of old and new values.
                countdownView.dateDrawable.invalidateSelf();
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }
}
