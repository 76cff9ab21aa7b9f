/*
 * Runs when the cut animation ends. It shows the price after the cut and the amount saved against
 * jdPrice, then reveals bingoLayout no sooner than four seconds after cutStartTime. It reads
 * cutPrice, jdPrice and cutStartTime from the activity, so those are expected to be set before the
 * animation finishes.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import android.graphics.Paint;

/**
 *         砍完树动画
 */
final class CutAnimationListener implements Animation.AnimationListener {
    final CuttingActivity activity;

    CutAnimationListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onAnimationEnd(Animation animation) {
        this.activity.hideSoftInput();
        this.activity.verifyViews.afterPriceView.setVisibility(View.VISIBLE);
        this.activity.verifyViews.inputVerifyTv.setText(this.activity.getString(R.string.price_after_cut));
        TextView textView = this.activity.verifyViews.afterPriceView;
        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.cutPrice);
        textView.setText(sb.toString());

        TextView textView2 = this.activity.verifyViews.priceDiscountView;
        // The saved amount is jdPrice minus cutPrice, clamped at zero: 99.0 - 79.5 shows 19.50,
        // and 50 - 60 shows 0.00.
        float saveMoney = this.activity.jdPrice - this.activity.cutPrice;
        if (saveMoney <= 0.0f) {
            saveMoney = 0.0f;
        }
        String saveStr = String.format("%.2f", Float.valueOf(saveMoney));
        textView2.setText(saveStr);
        // setFlags replaces the other paint flags, and
        // invalidate redraws with the new ones.
        this.activity.verifyViews.priceDiscountView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.activity.verifyViews.priceDiscountView.invalidate();

        // 结果至少在砍价成功 4 秒后显示
        long curTime = System.currentTimeMillis();
        long dTime = curTime - this.activity.cutStartTime;
        // If 1500 ms have passed since cutStartTime, the layout is shown after the remaining 2500
        // ms; at 4000 ms or more it is shown at once.
        if (dTime < 4000l) {
            // Posted with the delay, so the UI thread is not held while it waits.
            final View bingoLayout = this.activity.bingoLayout;
            bingoLayout.postDelayed(new Runnable() {
                public void run() {
                    bingoLayout.setVisibility(View.VISIBLE);
                }
            }, 4000l - dTime);
            return;
        }
        this.activity.bingoLayout.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
