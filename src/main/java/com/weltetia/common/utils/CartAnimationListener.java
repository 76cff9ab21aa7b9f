/*
 * Runs a two-stage add-to-cart effect. While the first animation runs, hideView is shown. When
 * that animation ends, hideView is hidden, add_shoppingcar_anim is started on animTarget, and the
 * optional finish listener is notified.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.common.R;

final class CartAnimationListener implements Animation.AnimationListener {
    final Context context;
    final View hideView;
    final View animTarget;
    final AnimUtils.OnAnimFinishListener finishListener;

    CartAnimationListener(View hideView, Context context, View animTarget, AnimUtils.OnAnimFinishListener finishListener) {
        this.hideView = hideView;
        this.context = context;
        this.animTarget = animTarget;
        this.finishListener = finishListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        hideView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        hideView.setVisibility(View.GONE);

        Animation mAnim = AnimationUtils.loadAnimation(context, R.anim.add_shoppingcar_anim);
        animTarget.startAnimation(mAnim);
        // The finish listener fires right after the second animation starts, not when it
        // completes; a null listener is simply skipped.
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }
}
