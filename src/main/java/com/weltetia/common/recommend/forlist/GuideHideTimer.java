/*
 * Countdown that hides the guide image when it finishes and clears holder.guideShown, so later
 * binds of the first row keep the guide hidden.
 */
package com.weltetia.common.recommend.forlist;

import android.os.CountDownTimer;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

class GuideHideTimer extends CountDownTimer {
    final RecommendViewHolder holder;
    final SimpleDraweeView view;

    GuideHideTimer(RecommendViewHolder holder,long millisInFuture,long interval,SimpleDraweeView view){
        super(millisInFuture,interval);
        this.holder=holder;
        this.view=view;
    }
    /**
     * Ticks need no action; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        view.setVisibility(View.GONE);
        holder.guideShown=false;
    }
}
