/*
 * When an animation on a DragImageView ends, it calls DragImageView.finishAnimation and leaves the
 * view visible. Start and repeat events are ignored.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * @Description 拖拽图片动画监听器
 */
final class DragImageAnimationListener implements Animation.AnimationListener {
    final DragImageView view;

    DragImageAnimationListener(DragImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
    @Override
    public final void onAnimationEnd(Animation animation) {
        DragImageView.finishAnimation(view);
        // Visibility is forced after the finish call, so the view ends VISIBLE whatever that call
        // changed.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
