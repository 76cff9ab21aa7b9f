/*
 * Shows a countdown as a CountDownDrawable set as this view's image, with day, hour, minute and
 * second blocks starting at "00". bind fixes the view size, scales the drawable's blocks, text and
 * spacing to the height, maps the style string to a drawable style, and starts a JDMiaoShaUtil
 * countdown whose listener receives this view. That listener is the path into the package-private
 * updateTime, which rewrites the digits. Attaching to a window restarts the countdown or reports
 * it finished, and detaching cancels it.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 倒计时
 */
public class CountDownView extends SimpleDraweeView {

    //布局高度
    private int height;
    //布局宽度
    private int width;
    //数字缩放系数
    private float multiple = 1f;
    //drawable
    private CountDownDrawable drawable;
    //倒计时工具类
    private JDMiaoShaUtil miaoShaUtil;
    //剩余时间
    private long timeRemain;
    //传入的时间
    private long timeMillis;

    public CountDownView(Context context) {
        super(context);
        initView();
    }

    /**
     * Runs with multiple still 1, so blocks start at base size (38x44 scaled) until bind
     * recomputes the scale.
     */
    private void initView() {
        drawable = new CountDownDrawable();
        drawable.setTypeface(FontsUtil.getTypeFace(getContext(), 4097));
        drawable.setUnitTexts(getResources().getString(R.string.text_day), getResources().getString(R.string.text_hour), getResources().getString(R.string.text_minute), getResources().getString(R.string.text_second));
        drawable.setStyle(2, getResources(), null, null);
        drawable.setBlockSize((int) (DensityUtils.scaleSize(38) * multiple), (int) (DensityUtils.scaleSize(44) * multiple));
        drawable.setPrimaryTextSize(DensityUtils.scaleSize(44)* multiple);
        drawable.setSecondaryTextSize(DensityUtils.scaleSize(30)* multiple);
        drawable.setSpacings((int) (DensityUtils.scaleSize(14)* multiple), (int) (DensityUtils.scaleSize(8)* multiple), (int) (DensityUtils.scaleSize(6)* multiple));
        //初始化一个默认的0值
        drawable.setDay("00");
        drawable.setHour("00");
        drawable.setMinute("00");
        drawable.setSecond("00");
        setImageDrawable(drawable);
    }

    /**
     * A non-positive width falls back to the screen width and a non-positive height to
     * scaleSize(44). Style "1" maps to drawable style 3, "2" to 5, "3" to 4, and anything else,
     * null included, to 2. timeRemain and timeMillis are stored so onAttachedToWindow can rebuild
     * the countdown.
     */
    public void bind(int width, int height, String style, String leftText, long timeRemain, long timeMillis, String day, String hour) {
        if (width > 0) {
            this.width = width;
        } else {
            this.width = DensityUtils.getScreenWidth();
        }
        if (height > 0) {
            this.height = height;
        } else {
            this.height = DensityUtils.scaleSize(44);
        }
        this.timeRemain = timeRemain;
        this.timeMillis = timeMillis;
        //保持数字缩放与整个高度缩放一致
        multiple = (float) this.height / (float) DensityUtils.scaleSize(44);

        if ("1".equals(style)) {
            drawable.setStyle(3, getResources(), day, hour);
        } else if ("2".equals(style)) {
            drawable.setStyle(5, getResources(), day, hour);
        } else if ("3".equals(style)) {
            drawable.setStyle(4, getResources(), day, hour);
        } else {
            drawable.setStyle(2, getResources(), day, hour);
        }
        // With a height of twice scaleSize(44), multiple is 2, so blocks use 76 by 88 and text 88
        // and 60 scaled units; with the default height every size stays at base.
        drawable.setBlockSize((int) (DensityUtils.scaleSize(38) * multiple), (int) (DensityUtils.scaleSize(44) * multiple));
        drawable.setPrimaryTextSize(DensityUtils.scaleSize(44)* multiple);
        drawable.setSecondaryTextSize(DensityUtils.scaleSize(30)* multiple);
        drawable.setSpacings((int) (DensityUtils.scaleSize(14)* multiple), (int) (DensityUtils.scaleSize(8)* multiple), (int) (DensityUtils.scaleSize(6)* multiple));
        drawable.setLeftText(leftText);
        startCountdown(timeRemain, timeMillis);
    }

    /**
     * Told only from onAttachedToWindow, when the stored countdown has already run out; null means
     * no one is told.
     */
    FinishListener finishListener;

    public interface FinishListener {
        void finish();
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is positive only after bind, so an unbound view measures normally; once bound,
        // the parent's specs are ignored.
        if (this.height > 0) {
            setMeasuredDimension(this.width, this.height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // timeMillis is the local time the remaining time refers to: with timeRemain 5000 and now
        // 6000 ms past timeMillis, 5000 < 6000, so the listener fires instead of a restart. A
        // non-positive timeMillis does neither.
        if (timeMillis > 0 && timeRemain < System.currentTimeMillis() - timeMillis) {
            if (finishListener != null) {
                finishListener.finish();
            }
        } else {
            if (timeMillis > 0) {
                startCountdown(timeRemain, timeMillis);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    /**
     * 倒计时
     */
    private void startCountdown(long remainTime, long startTime) {
        // A negative remaining time is counted as its absolute value.
        if (remainTime < 0) {
            remainTime = Math.abs(remainTime);
        }
        //本地运行时间差
        long localPassed = System.currentTimeMillis() - startTime;
        //倒计时起始时间
        long startMillis = 0 - localPassed;
        //结束倒计时时间
        long endMillis = remainTime - localPassed;
        try {
            // Cancelling the previous util first keeps a rebind or reattach from leaving two
            // countdowns driving the same drawable.
            if (miaoShaUtil != null) {
                miaoShaUtil.countdownCancel();
            }
            miaoShaUtil = new JDMiaoShaUtil();
            CountDownViewListener countDownTickListener = new CountDownViewListener(this);
            if (miaoShaUtil != null && miaoShaUtil.isStop()) {
                miaoShaUtil.setCountdown(startMillis, endMillis, countDownTickListener);
            }
        } catch (Exception e) {
            // Failures are swallowed and printed only when debug logging is on.
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止倒计时计时
     */
    public void stopCountdown() {
        if (miaoShaUtil != null) {
            miaoShaUtil.countdownCancel();
        }
    }

    /**
     * 更新时间
     */
    final void updateTime(long[] time) {
        // time holds total hours, minutes and seconds. Under 24 hours the day block is hidden and
        // seconds shown; otherwise days show, seconds hide, and hours are reduced modulo 24 in the
        // caller's array. For 50 hours, day is 2 and hour is 2, both padded to "02".
        try {
            String day = time[0] / 24 + "";
            if (time[0] < 24) {

                drawable.setDayVisible(false);
                drawable.setSecondVisible(true);
            } else if (time[0] >= 24) {
                drawable.setDayVisible(true);
                drawable.setSecondVisible(false);
                time[0] = time[0] % 24;
            }

            String hour = time[0] + "";
            String min = time[1] + "";
            String sec = time[2] + "";

            // Single-digit values get one leading zero; longer ones, such as 100 days, stay as
            // they are.
            drawable.setDay(day.length() <= 1 ? "0" + day : day);
            drawable.setHour(hour.length() <= 1 ? "0" + hour : hour);
            drawable.setMinute(min.length() <= 1 ? "0" + min : min);
            drawable.setSecond(sec.length() <= 1 ? "0" + sec : sec);


            // Redraws the drawable and then the view's measured area so the new digits appear.
            drawable.invalidateSelf();
            invalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

    }
}
