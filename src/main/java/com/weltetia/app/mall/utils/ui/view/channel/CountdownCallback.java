/*
 * Countdown callback for the seckill channel view. Each tick splits the remaining milliseconds
 * into two-digit hours, minutes and seconds on the drawable. Finishing draws zeros, then asks the
 * pager adapter to rebuild.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import com.weltetia.app.mall.utils.CountDownHelper;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;

/**
 * 把倒计时的剩余时间画成时:分:秒，到 0 时让秒杀页按新状态重画
 */
class CountdownCallback implements CountDownHelper.Callback {
    final MiaoShaChannelView view;
    final CountdownDrawable drawable;

    CountdownCallback(MiaoShaChannelView view, CountdownDrawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onTick(long millisLeft) {
        // Whole seconds, e.g. 3,725,400 ms gives 3725 s, which prints as 01:02:05. Hours are not
        // wrapped, so 100 hours prints as 100.
        long seconds = millisLeft / 1000L;
        drawable.setHours(String.format("%02d", seconds / 3600L));
        drawable.setMinutes(String.format("%02d", seconds / 60L % 60L));
        drawable.setSeconds(String.format("%02d", seconds % 60L));
        drawable.invalidateSelf();
    }

    @Override
    public void onFinish() {
        onTick(0L);
        if (view.pagerAdapter != null) {
            view.pagerAdapter.notifyDataSetChanged();
        }
    }
}
