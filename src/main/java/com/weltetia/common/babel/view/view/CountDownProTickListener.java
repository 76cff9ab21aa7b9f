package com.weltetia.common.babel.view.view;

import android.view.View;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * Connects the countdown timer to CountDownViewPro: a tick redraws its time while it shows, the end
 * tells its finish listener.
 */
class CountDownProTickListener implements JDMiaoShaUtil.CountDownListener {
    final CountDownViewPro countDownView;

    CountDownProTickListener(CountDownViewPro countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public void changed(MyCountdownTimer timer, long millis, long[] hms, int what) {
        if (countDownView.getVisibility() == View.VISIBLE) {
            countDownView.updateTime(hms);
        }
    }

    @Override
    public boolean finish(MyCountdownTimer timer, long millis, int what) {
        if (countDownView.finishListener != null) {
            countDownView.finishListener.finish();
        }
        return true;
    }
}
