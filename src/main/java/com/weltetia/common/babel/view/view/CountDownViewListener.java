/*
 * Forwards countdown timer events to a CountDownView. Each tick's hours/minutes/seconds array goes
 * to the view while it is visible, and expiry goes to the view's finishListener if one is set.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class CountDownViewListener implements JDMiaoShaUtil.CountDownListener {
    final CountDownView countDownView;

    CountDownViewListener(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override // com.weltetia.common.utils.JDMiaoShaUtil.CountDownListener
    public void changed(MyCountdownTimer timer, long millis, long[] hms, int what) {
        // Ticks that arrive while the view is hidden are dropped, not queued.
        if (this.countDownView.getVisibility() == View.VISIBLE) {
            this.countDownView.updateTime(hms);
        }
    }

    @Override // com.weltetia.common.utils.JDMiaoShaUtil.CountDownListener
    public boolean finish(MyCountdownTimer timer, long millis, int what) {
        if (this.countDownView.finishListener != null) {
            this.countDownView.finishListener.finish();
        }
        return true;
    }
}
