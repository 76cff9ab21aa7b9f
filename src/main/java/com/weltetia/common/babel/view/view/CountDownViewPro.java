/*
 * Shows a countdown through a CountDownProDrawable set as this ImageView's image, with a style
 * fixed at construction. "countDown_4" gives unit labels and larger blocks, "countDown_5" hides
 * units and uses gravity 2 with smaller blocks, and other styles keep the drawable's defaults.
 * bind sets the view size and colors and starts a JDMiaoShaUtil countdown whose
 * CountDownProTickListener receives this view, and updateTime then rewrites the digits. Attaching
 * restarts or finishes the countdown and detaching cancels it.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CountDownEntity;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 倒计时 pro 版本
 */
public class CountDownViewPro extends ImageView {

    //布局高度
    private int height;
    //布局宽度
    private int width;
    //标示style
    private String style;
    //默认高度
    private final static int DEFAULT_HEIGHT = DensityUtils.scaleSize(64);
    //drawable
    private CountDownProDrawable drawable;
    //倒计时工具类
    private JDMiaoShaUtil miaoShaUtil;
    //剩余时间
    private long timeRemain;
    //传入的时间
    private long timeMillis;

    /**
     * 构造方法
     * @param context 上下文
     * @param style 样式值
     */
    public CountDownViewPro(Context context, String style) {
        super(context);
        initView(style);
    }

    /**
     * 初始化View
     */
    private void initView(String style) {
        // style is kept because updateTime also branches on it; block sizes here are fixed per
        // style and never scaled to the bound height.
        this.style = style;
        drawable = new CountDownProDrawable();
        drawable.setTypeface(FontsUtil.getTypeFace(getContext(), 4097));
        if ("countDown_4".equals(style)) {
            drawable.setUnitTexts(getResources().getString(R.string.text_day), getResources().getString(R.string.text_hour), getResources().getString(R.string.text_minute), getResources().getString(R.string.text_second));
            drawable.setUnitVisible(true);
            drawable.setBlockSize(DensityUtils.scaleSize(40), DensityUtils.scaleSize(44));
            drawable.setPrimaryTextSize(DensityUtils.scaleSize(44));
            drawable.setSecondaryTextSize(DensityUtils.scaleSize(30));
            drawable.setSpacings(DensityUtils.scaleSize(14), DensityUtils.scaleSize(8), DensityUtils.scaleSize(6));
        } else if ("countDown_5".equals(style)) {
            drawable.setUnitVisible(false);
            drawable.setGravity(2);
            drawable.setBlockSize(DensityUtils.scaleSize(32), DensityUtils.scaleSize(32));
            drawable.setPrimaryTextSize(DensityUtils.scaleSize(26));
            drawable.setSecondaryTextSize(DensityUtils.scaleSize(24));
            drawable.setSpacings(DensityUtils.scaleSize(8), DensityUtils.scaleSize(2), DensityUtils.scaleSize(2));
        }
        setImageDrawable(drawable);
    }

    /**
     * 绑定倒计时相关控件
     */
    public void bind(
            int width,
            int height,
            String leftText,
            long timeRemain,
            long timeMillis,
            CountDownEntity floorCountDown
    ) {
        // Non-positive sizes fall back to the screen width and DEFAULT_HEIGHT (scaleSize(64));
        // these feed only onMeasure and leave the drawable's blocks as initView set them.
        this.width = width > 0 ? width : DensityUtils.getScreenWidth();
        this.height = height > 0 ? height : DEFAULT_HEIGHT;
        this.timeRemain = timeRemain;
        this.timeMillis = timeMillis;
        // floorCountDown must be non-null, since its fields are read directly; the defaults handed
        // to parseColor are white for words, black for digits and white for the digit background.
        drawable.setWordColor(BabelColorUtils.parseColor(floorCountDown.wordColor, Color.WHITE));
        drawable.setNumberColor(BabelColorUtils.parseColor(floorCountDown.numColor, Color.BLACK));
        drawable.setNumberBackgroundColor(BabelColorUtils.parseColor(floorCountDown.numBgColor, Color.WHITE));
        drawable.setLeftText(leftText);
        startCountdown(timeRemain, timeMillis);
    }

    /**
     * 倒计时回调接口
     */
    public interface FinishListener {
        void finish();
    }

    /**
     * Called only from onAttachedToWindow once the stored remaining time has elapsed.
     */
    FinishListener finishListener;

    /**
     * 设置倒计时监听器
     */
    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * 测量View尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the bound size as soon as bind has run, ignoring parent specs; before that,
        // ImageView measures normally.
        if (height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 绑定到Window
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With timeRemain 30000 and 45000 ms elapsed since timeMillis, the countdown counts as
        // over and only the listener runs.
        if (timeMillis > 0 && timeRemain < System.currentTimeMillis() - timeMillis) { //倒计时已结束
            if (finishListener != null) {
                finishListener.finish();
            }
        } else { //否则启动倒计时
            if (timeMillis > 0) {
                startCountdown(timeRemain, timeMillis);
            }
        }
    }

    /**
     * 从Window上移除
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    /**
     * 倒计时
     */
    private void startCountdown(long remainTime, long startTime) {
        // A countdown bound 2 minutes ago with 5 minutes left gives setCountdown a start of
        // -120000 and an end of 180000.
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
            // Cancels the earlier util so a rebind or reattach never leaves two countdowns
            // updating this view.
            if (miaoShaUtil != null) {
                miaoShaUtil.countdownCancel();
            }
            miaoShaUtil = new JDMiaoShaUtil();
            // The listener receives this view and is the path back into updateTime on each tick.
            com.weltetia.common.babel.view.view.CountDownProTickListener countDownTickListener = new CountDownProTickListener(this);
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
        try {
            String day = time[0] / 24 + "";
            //该style跟其他style规则不一样
            if ("countDown_5".equals(style)) {
                drawable.setDayVisible(false);
                drawable.setSecondVisible(true);
            } else {
                if (time[0] < 24) {
                    drawable.setDayVisible(false);
                    drawable.setSecondVisible(true);
                } else if (time[0] >= 24) {
                    drawable.setDayVisible(true);
                    drawable.setSecondVisible(false);
                    time[0] = time[0] % 24;
                }
            }

            String hour = time[0] + "";
            String min = time[1] + "";
            String sec = time[2] + "";

            // Single digits get a leading zero; for countDown_5, 100 or more hours gives a
            // three-digit hour text.
            drawable.setDay(day.length() <= 1 ? "0" + day : day);
            drawable.setHour(hour.length() <= 1 ? "0" + hour : hour);
            drawable.setMinute(min.length() <= 1 ? "0" + min : min);
            drawable.setSecond(sec.length() <= 1 ? "0" + sec : sec);
            // Redraws the drawable and the measured area so the new digits appear.
            drawable.invalidateSelf();
            invalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

    }
}
