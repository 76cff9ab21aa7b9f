/*
 * Shows a flash-sale countdown: a label that reads as start or end depending on isEnded, and a
 * CountdownDrawable rendered into an image view. updateCountdown restyles the drawable, resets its
 * digits to 00 and records the remaining duration in MiaoShaTimeCache under countDownKey. It then
 * either stops the timer or replaces it with a new JDMiaoShaUtil countdown that reports to a
 * CountdownTickListener holding this view. notifyFinish passes this view to finishListener when
 * one is set.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 *<br><b>正在秒杀时间的显示</b>
 */
public class JshopMiaoShaTimeView extends RelativeLayout {
    private View mView;
    private Context mContext;
    private LinearLayout timeLayout;
    private SimpleDraweeView timeImage;
    private TextView timeText;

    private JDMiaoShaUtil countdownUtil;

    /**
     * Read on each refresh to choose the end or start label; setting it alone does not change the
     * text.
     */
    public boolean isEnded = false;
    public JshopMiaoShaDayView.OnTimeFinishListener finishListener;

    /**
     * Cache key under which each refresh stores the remaining time in milliseconds.
     */
    private String countDownKey = "jshop_miaosha_count_down";
    /**
     * A single drawable instance is reused across refreshes and restyled each time.
     */
    CountdownDrawable countdownDrawable = new CountdownDrawable();

    public JshopMiaoShaTimeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public JshopMiaoShaTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView() {
        // Inflated with attach set to true, so the layout's views become children of this view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.jshop_ms_time, this, true);
        timeLayout = (LinearLayout) mView.findViewById(R.id.miaosha_timelayout);
        timeImage = (SimpleDraweeView) mView.findViewById(R.id.miaosha_timeimage);
        timeText = (TextView) mView.findViewById(R.id.miaosha_timetext);
    }

    /**
     * 更新倒计时
     */
    public void updateCountdown(long remaininSenconds) {
        refreshCountdown(remaininSenconds);
    }

    /**
     * 更新计时
     *
     * @param remainingSeconds
     */
    private void refreshCountdown(long remainingSeconds) {
        // Returns early if the inflated layout lacks either view, leaving both the label and the
        // timer unchanged.
        if (timeText == null || timeImage == null) {
            return;
        }

        if (isEnded) {
            timeText.setText(mContext.getString(R.string.miaosha_brand_end));
        } else {
            timeText.setText(mContext.getString(R.string.miaosha_brand_start));
        }


        // Colours are reset on every refresh, so setTimeColor must be called after updateCountdown
        // for its colour to stay.
        // The drawable outlines each digit pair in its background colour, so the block colour goes
        // there, and the block padding widens the box around the digits.
        countdownDrawable.setBackgroundColor(Color.parseColor("#f23030"));
        countdownDrawable.setSeparatorColor(Color.parseColor("#f23030"));
        countdownDrawable.setTextColor(Color.parseColor("#f23030"));
        countdownDrawable.setTextSize(DPIUtil.dip2px(9.5f));
        Paint digitPaint = new Paint();
        digitPaint.setTextSize(DPIUtil.dip2px(9.5f));
        // A digit box is as wide as the measured "00" plus 8dp on each side, and as tall as the
        // text size plus 8dp; for example, with "00" at 22px and 8dp as 16px, the box is 54px
        // wide.
        countdownDrawable.setDigitWidth((int) digitPaint.measureText("00") + DPIUtil.dip2px(8) * 2);
        countdownDrawable.setDigitHeight((int) digitPaint.getTextSize() + DPIUtil.dip2px(8));

        // Digits start at 00, so the drawable shows zeros until the timer updates it.
        countdownDrawable.setHourText("00");
        countdownDrawable.setMinuteText("00");
        countdownDrawable.setSecondText("00");
        timeImage.setImageDrawable(countdownDrawable);
        try {
            // One second is taken off before use: 60 remaining seconds give end 59 and a cached
            // duration of 59000 ms, while 1 or fewer seconds give an end of 0 or less.
            long end = remainingSeconds - 1;
            Log.d("JshopMiaoShaTimeView","t = 1 start = "+-1+" end = "+end);
            MiaoShaTimeCache.getInstance().putDuration(countDownKey, end * 1000);
            if (end <= 0) {
                // With no time left, any running timer is stopped and the zeros are redrawn;
                // finishListener is not called from this branch.
                if (countdownUtil != null) {
                    countdownUtil.countdownCancel();
                }
                countdownDrawable.setHourText("00");
                countdownDrawable.setMinuteText("00");
                countdownDrawable.setSecondText("00");
                countdownDrawable.invalidateSelf();
            } else {
                CountdownTickListener tickListener =
                        new CountdownTickListener(this);
                // The previous timer is cancelled before it is replaced, so only one countdown
                // updates the drawable.
                if (countdownUtil != null) {
                    countdownUtil.countdownCancel();
                }
                countdownUtil = new JDMiaoShaUtil();
                Log.d("JshopMiaoShaTimeView","start = "+-1+" end = "+end);
                countdownUtil.setCountdown(-1, end, tickListener);
            }
        } catch (Exception e) {
            // Exceptions from the cache or the timer are swallowed; the stack trace is printed
            // only when debug logging is on.
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    public void setTimeColor(int color) {
        if (countdownDrawable != null) {
            // color is a colour resource id, resolved here, not a colour value.
            countdownDrawable.setBackgroundColor(mContext.getResources().getColor(color));
            countdownDrawable.setSeparatorColor(mContext.getResources().getColor(color));
            countdownDrawable.setTextColor(mContext.getResources().getColor(color));
        }
    }

    final void notifyFinish() {
        if (finishListener != null) {
            finishListener.onFinish(this);
        }
    }


}
