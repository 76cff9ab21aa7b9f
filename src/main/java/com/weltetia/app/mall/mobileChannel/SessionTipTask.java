/*
 * Counts 3 s per run, and the first run counts at once: with deltaToStart 7000 the runs reach
 * 3000, 6000, then 9000, which shows the popup and resets both counters.
 */
package com.weltetia.app.mall.mobileChannel;

/**
 * 专享场次开始前的倒计时：每 3 秒累计一次，到 deltaToStart 时弹出提示条并清零计数，否则 3 秒后再来
 */
class SessionTipTask implements Runnable {
    final JDMobileChannel activity;

    SessionTipTask(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedTime += 3000L;
        if (activity.elapsedTime >= activity.deltaToStart) {
            activity.elapsedTime = 0L;
            activity.deltaToStart = 0L;
            new PopupShowTask(activity).run();
        } else {
            activity.handler.postDelayed(this, 3000L);
        }
    }
}
