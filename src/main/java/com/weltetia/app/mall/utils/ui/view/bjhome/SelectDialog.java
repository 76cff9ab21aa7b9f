/*
 * Tick listener for the panic floor's SeckillTimer. Each tick writes hours, minutes and seconds
 * from time[0], time[1] and time[2] into the countdown drawable, padded to two digits, then
 * invalidates the drawable so it redraws. When the timer finishes, onRefresh is called on the
 * floor.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.app.mall.productdetail.util.SeckillTimer;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;

/**
 * 限时抢购楼层的倒计时：每秒把剩余的时、分、秒画到倒计时上，到时重新请求抢购数据
 */
class SelectDialog implements SeckillTimer.OnTickListener {
    final HomePanicByView panicView;
    final CountdownDrawable countdownDrawable;

    SelectDialog(HomePanicByView panicView, CountdownDrawable countdownDrawable) {
        this.panicView = panicView;
        this.countdownDrawable = countdownDrawable;
    }

    @Override
    public void onTick(long[] time) {
        countdownDrawable.setHourText(twoDigits(time[0]));
        countdownDrawable.setMinuteText(twoDigits(time[1]));
        countdownDrawable.setSecondText(twoDigits(time[2]));
        countdownDrawable.invalidateSelf();
    }

    @Override
    public void onFinish(Long endMillis) {
        panicView.onRefresh();
    }

    /**
     * Only single digits are padded, e.g. 7 becomes "07" and 42 stays "42".
     */
    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
