/*
 * Plays the bottom-jump animation on a view and removes it after it ends through
 * ClearAnimationListener.
 */
package com.weltetia.app.mall.settlement.address;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

public class JumpAnimationHelper {
    public static final String TAG = JumpAnimationHelper.class.getSimpleName();

    /**
     * Returns if the animation cannot be loaded. The layout is requested before the animation is
     * attached. A null view still gets a listener, whose clear step ignores null.
     */
    public static void startJumpAnimation(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.jump_bottom_anim);
        if (animation == null) {
            return;
        }
        if (view != null) {
            view.requestLayout();
            view.setAnimation(animation);
        }
        animation.setAnimationListener(new ClearAnimationListener(view));
    }

    public static void clearViewAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }
}
