/*
 * Runs on the view's handler after all loading frames finish and decides how the header animates.
 * With no frame animation, the animation views are removed. With an empty one, they are removed
 * and the header icon's own animation is resumed. Otherwise the animation views are built once and
 * the frame animation is attached. The header icon's animation is then handed over to it. Finally
 * SyncHeaderRunnable is queued to save and hide the static icon and goods.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

final class StartAnimationRunnable implements Runnable {
    final AnimationStartCallback owner;
    StartAnimationRunnable(AnimationStartCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        final JDHomeLoadingView view = owner.view;
        if (view.frameAnimation == null) {
            view.removeAnimationViews(true);
        }else if (view.frameAnimation.getNumberOfFrames() == 0) {//没有frame，丢弃
            //如果已经绘制，说明有部分loading图添加了，仅隐藏header底部的view并播放人物动画
            final boolean isDrawing = view.animIconView != null && view.animIconView.getVisibility() == View.VISIBLE;
            view.removeAnimationViews(true);
            // Only when frames were already playing does playback move back to the header icon's
            // animation.
            if (isDrawing && view.frameAnimation.isRunning()) {
                view.frameAnimation.stop();
                if (view.mHeaderIcon != null) {
                    final Drawable dr = view.mHeaderIcon.getDrawable();
                    if (dr != null && dr instanceof AnimationDrawable) {
                        ((AnimationDrawable) dr).start();
                    }
                }
            }
        }else {
            // Built lazily and only once; ResetHeaderRunnable nulls these fields so a later run
            // rebuilds them.
            if (view.animIconView == null) {
                view.animIconView = new ImageView(view.getContext());
                // The id must be set before the text view's BELOW rule refers to it.
                view.animIconView.setId(R.id.home_downloading_loading_view);   
                final RelativeLayout.LayoutParams layouParams = new RelativeLayout.LayoutParams(JDHomeLoadingView.loadingWidth, JDHomeLoadingView.loadingHeight);
                layouParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                view.animTextView = new TextView(view.getContext());
                view.animTextView.setTextSize(view.labelTextSize);
                if (view.mTimeText != null) {
                    // Copies the time label's color so the animation caption matches the existing
                    // header text.
                    view.animTextView.setTextColor(view.mTimeText.getCurrentTextColor());
                }
                final RelativeLayout.LayoutParams txtLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                txtLayoutParams.addRule(RelativeLayout.BELOW,R.id.home_downloading_loading_view);
                final int txtMargin = DPIUtil.getWidthByDesignValue720(4);
                txtLayoutParams.setMargins(0, txtMargin, 0, txtMargin);
                txtLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                view.animTextView.setLayoutParams(txtLayoutParams);
                if (view.mHeaderContent != null) {
                    // If the header content is missing, the views are created but never attached.
                    view.mHeaderContent.addView(view.animIconView, layouParams);
                    view.mHeaderContent.addView(view.animTextView);
                }
            } 
            view.animIconView.setImageDrawable(view.frameAnimation);
            if (view.mHeaderIcon != null) {
                final Drawable dr = view.mHeaderIcon.getDrawable();
                if (dr != null && dr instanceof AnimationDrawable) {
                    // Hand-off: the frame animation starts only if the icon animation was running.
                    // Otherwise it is attached but not started here.
                    if (((AnimationDrawable)dr).isRunning()) {
                        ((AnimationDrawable)dr).stop();
                        view.frameAnimation.start();
                    }
                }
            }
            // Animation views show only when no background image covers the header.
            view.setAnimViewsVisible(!view.hasBackground);
            view.updateTimeTextVisibility();
            // Posted rather than run inline, so the icon references are saved and hidden after
            // this setup completes.
            view.mHandler.post(new SyncHeaderRunnable(view,true));          
        }
    }

}
