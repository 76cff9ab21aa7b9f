/*
 * Sign-in ring: a horizontal ProgressBar from 0 to 100, with the sign button and the day count
 * stacked over it. A tap on the button, when it is not running or signed and a listener is set,
 * sets isRunning, shows "签到中" and calls onSignButtonClick. The caller then reports the outcome
 * through setProgress, setData, setSigned, stop or restore. setSigned and reset both clear
 * isRunning, so the button accepts taps again unless signed is true.
 */
package com.weltetia.common.sample.jshop.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * 签到圆环：点一下签到（签到中不再响应），进度条与天数随签到进度动画变化。
 */
public class JshopSignCircleProgress extends FrameLayout {

    /** 签到按钮被点下 */
    public interface CircleProgressListener {
        void onSignButtonClick();
    }

    /** 签到进度（百分比） */
    ProgressBar progressView;
    /** 已签到天数 */
    TextView numberView;
    /** 签到按钮的文字：签到 / 签到中 / 已签到 */
    TextView signText;
    /** 签到请求进行中，期间点击无效 */
    public boolean isRunning = false;
    /**
     * Once true, this blocks all further taps until setSigned(false), a null setData or reset
     * clears it.
     */
    private boolean signed = false;
    private CircleProgressListener listener;
    /**
     * Kept so that a later setProgress can cancel an animation that is still running, and stop can
     * end it.
     */
    private ValueAnimator progressAnimator;

    public JshopSignCircleProgress(Context context) {
        this(context, null);
    }

    public JshopSignCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(100);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        signText = new TextView(context);
        signText.setTextColor(Color.WHITE);
        signText.setBackgroundColor(0xfff15353);
        signText.setGravity(Gravity.CENTER);
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        texts.addView(signText);
        texts.addView(numberView);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        signText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRunning is set before the listener runs, so repeated taps during a request are
                // ignored until setSigned, stop or restore clears it.
                if (!isRunning && !signed && listener != null) {
                    isRunning = true;
                    signText.setText("签到中");
                    listener.onSignButtonClick();
                }
            }
        });
        // Starts in the unsigned, empty state, which also sets the button text.
        reset();
    }

    public void setCircleProgressListener(CircleProgressListener listener) {
        this.listener = listener;
    }

    /** 进度动画到 progress（百分比），天数动画到 signed（total 为目标天数） */
    public void setProgress(int progress, int signed, int total) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Animates from the bar's current value to a target capped at 100. For example, from 40
        // with progress 130 it runs 40 to 100.
        progressAnimator = ValueAnimator.ofInt(progressView.getProgress(), Math.min(progress, 100));
        progressAnimator.addUpdateListener(new SignCircleProgressUpdater(this));
        progressAnimator.start();
        // On every call the day count animates from 0 up to signed.
        ValueAnimator days = ValueAnimator.ofInt(0, signed);
        days.addUpdateListener(new SignCircleTextUpdater(this));
        days.start();
    }

    /** 还没有签到过：进度为空 */
    public void showEmptyProgress() {
        progressView.setProgress(0);
        numberView.setText("0");
    }

    /** 签到信息：今天是否已签、连签天数；null 时回到未签到 */
    public void setData(JSONObject data) {
        if (data == null) {
            reset();
        } else {
            // optBoolean and optInt return false and 0 for missing keys, so an object without them
            // shows unsigned with 0 days.
            setSigned(data.optBoolean("signed"));
            numberView.setText(String.valueOf(data.optInt("signDays")));
        }
    }

    /** 今天已签到：按钮不再可点 */
    public void setSigned(boolean signed) {
        this.signed = signed;
        isRunning = false;
        signText.setText(signed ? "已签到" : "立即签到");
    }

    /** 回到未签到、进度为空的样子 */
    public void reset() {
        setSigned(false);
        showEmptyProgress();
    }

    /** 签到请求结束：动画停下，按钮按结果显示 */
    public void stop() {
        if (progressAnimator != null) {
            // end() jumps the animation to its final value instead of leaving the bar part way.
            progressAnimator.end();
        }
        isRunning = false;
    }

    /** 签到失败：按钮回到可签到 */
    public void restore() {
        stop();
        // Reapplies the current signed flag, which replaces "签到中" with the matching text; signed
        // itself is unchanged.
        setSigned(signed);
    }
}
