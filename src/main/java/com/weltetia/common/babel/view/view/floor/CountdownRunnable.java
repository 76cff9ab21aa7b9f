/*
 * When posted at the start time, switches a special time view's ad from waiting (status "0") to
 * running and redraws it through update.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.model.entity.PicEntity;

/**
 * 待开始的限时活动到了开始时间：改为进行中（倒计时在视图再次显示时开始）
 */
class CountdownRunnable implements Runnable {
    final SpecialTimeView specialTimeView;

    CountdownRunnable(SpecialTimeView specialTimeView) {
        this.specialTimeView = specialTimeView;
    }

    @Override
    public void run() {
        PicEntity ad = specialTimeView.picEntity;
        // Only a view still showing the same waiting ad starts it.
        if (ad != null && "0".equals(ad.status) && ad.config != null && specialTimeView.isAttachedToWindow()) {
            ad.status = "1";
            // The remaining time is the full span. For example, start 5000 and end 65000 leave
            // 60000 ms, counted from the p_timeMillis set next.
            ad.remainTime = ad.endTime - ad.startTime;
            ad.config.p_timeMillis = System.currentTimeMillis();
            specialTimeView.update(ad);
        }
    }
}
