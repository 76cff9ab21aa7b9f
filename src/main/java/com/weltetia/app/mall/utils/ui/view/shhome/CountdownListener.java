/*
 * Connects the seckill timer to the floor view. Each tick writes zero-padded hours, minutes and
 * seconds into the countdown drawable, and finishing hands back to the floor so that it can
 * request data again.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import com.weltetia.app.mall.productdetail.util.SeckillTimer;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;

/**
 * 秒杀楼层的倒计时：每秒把剩余的时、分、秒画到倒计时上，到时重新请求秒杀数据
 */
class CountdownListener implements SeckillTimer.OnTickListener {
    final NewHomeFloorModeView7 floorView;
    final CountdownDrawable countdownDrawable;

    CountdownListener(NewHomeFloorModeView7 floorView, CountdownDrawable countdownDrawable) {
        this.floorView = floorView;
        this.countdownDrawable = countdownDrawable;
    }

    @Override
    public void onTick(long[] time) {
        // time is read as hours, minutes and seconds at indexes 0, 1 and 2.
        countdownDrawable.setHourText(twoDigits(time[0]));
        countdownDrawable.setMinuteText(twoDigits(time[1]));
        countdownDrawable.setSecondText(twoDigits(time[2]));
        // The drawable is told to redraw only after all three texts are set, so it shows a
        // consistent time.
        countdownDrawable.invalidateSelf();
    }

    @Override
    public void onFinish(Long endMillis) {
        // endMillis is not used; the floor refreshes by itself.
        floorView.onRefresh();
    }

    private static String twoDigits(long value) {
        // 5 becomes "05" and 12 stays "12"; values of 100 or more keep all their digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
