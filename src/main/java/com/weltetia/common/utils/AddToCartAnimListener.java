/*
 * Drives a two-stage add-to-cart animation. While the animation this listener is attached to runs,
 * the source view is shown. When it ends, the source view is hidden, the add_shoppingcar_anim
 * resource is played on the cart view, and the optional finish listener is told. Repeats are
 * ignored.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.common.R;

final class AddToCartAnimListener implements Animation.AnimationListener {
    final AnimUtils.OnAnimFinishListener finishListener;
    final View sourceView;
    final Context context;
    final View cartView;

    AddToCartAnimListener(final View view, final Context context, final View cartView, final AnimUtils.OnAnimFinishListener finishListener) {
        this.sourceView = view;
        this.context = context;
        this.cartView = cartView;
        this.finishListener = finishListener;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        this.sourceView.setVisibility(View.VISIBLE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // GONE also takes the moving view out of layout, so it does not stay visible at its end
        // position once the cart animation starts.
        this.sourceView.setVisibility(View.GONE);
        Animation animation_number = AnimationUtils.loadAnimation(this.context, R.anim.add_shoppingcar_anim);
        this.cartView.startAnimation(animation_number);
        // finishListener may be null; the cart animation still plays and simply nobody is
        // notified.
        if (this.finishListener != null) {
            this.finishListener.onFinish();
        }
    }
}
