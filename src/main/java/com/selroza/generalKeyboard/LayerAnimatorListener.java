/*
 * Gives the keyboard a hardware layer while an animation runs and removes it when the animation
 * ends. Unlike the dismiss listener, it has no other effect.
 */
package com.selroza.generalKeyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LayerAnimatorListener extends AnimatorListenerAdapter {

    final GeneralKeyboard keyboard;

    LayerAnimatorListener(GeneralKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        keyboard.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        keyboard.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
