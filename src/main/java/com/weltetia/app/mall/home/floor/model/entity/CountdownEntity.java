/*
 * Carries a countdown floor's image, text and colors for during and after the countdown, a jump
 * target, and the timing values needed to work out elapsed time. The caller sets timeMillis to a
 * local time value. setWidthChangedOffset compares timeMillis with the shared ServerTimeHolder
 * value, and getTimeOffset combines that offset with SystemClock.elapsedRealtime. The size getters
 * scale fixed base numbers through FloorSizeUtil for drawing the timer.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.os.SystemClock;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ServerTimeHolder;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CountdownEntity extends FloorEntity {
    private long widthChangedOffset;
    public long timeRemain;
    public long timeMillis;    //本地时间
    public String inCountdownImg;
    public String inCountdownText;
    public String inCountdownTextColor;
    public String inCountdownDigitColor;
    public String afterCountdownImg;
    public String afterCountdownText;
    public String afterCountdownTextColor;
    private static final int timeBackWidth = 31;
    private static final int timeBackHeight = 37;
    private static final int timeTextSize = 25;
    private static final int timeBottomMargin = 20;

    private JumpEntity jump;

    /**
     * 服务器时间发生变化时，设置相对偏移量
     */
    public void setWidthChangedOffset() {
        // Call this after the server time changes. For example, timeMillis 5000 and
        // serverTimeMillis 3000 give an offset of 2000, while a server time ahead of timeMillis
        // gives a negative offset.
        widthChangedOffset = timeMillis - ServerTimeHolder.serverTimeMillis;
    }

    /**
     * Negative offsets are clamped to 0, so only a positive difference shifts the result.
     */
    private long getWidthChangedOffset() {
        return widthChangedOffset > 0 ? widthChangedOffset : 0;
    }

    /**
     * 当前时间相对于 timeMillis 的偏移量
     */
    public long getTimeOffset() {
        // Example: an offset of 2000, elapsedRealtime 9000 and timeMillis 5000 give 2000 + 9000 -
        // 5000 = 6000.
        return getWidthChangedOffset() + SystemClock.elapsedRealtime() - timeMillis;
    }

    public void setJump(JumpEntity jump) {
        this.jump = jump;
    }

    public JumpEntity getJump() {
        return jump;
    }

    public int getTimeBackWidth() {
        return FloorSizeUtil.scale(timeBackWidth);
    }

    public int getTimeBackHeight() {
        return FloorSizeUtil.scale(timeBackHeight);
    }

    public int getTimeDrawableWidth() {
        // Adds up four scaled backgrounds, ten 2dp amounts converted to pixels, and four scaled
        // text sizes.
        int drawableWidth = getTimeBackWidth() * 4 + DPIUtil.dip2px(2) * 10 + getTimeTextSize() * 4;
        return drawableWidth;
    }

    public int getTimeDrawableHeight() {
        // Scaled background height plus two 2dp amounts converted to pixels.
        int drawableHeight = getTimeBackHeight() + DPIUtil.dip2px(2) * 2;
        return drawableHeight;
    }

    public int getTimeTextSize() {
        return FloorSizeUtil.scale(timeTextSize);
    }
    public int getTimeBottomMargin() {
        return FloorSizeUtil.scale(timeBottomMargin);
    }

}
