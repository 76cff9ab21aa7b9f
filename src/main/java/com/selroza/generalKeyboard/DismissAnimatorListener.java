/*
 * Runs the hide animation with a hardware layer on the keyboard, then drops the layer, logs and
 * dismisses the keyboard. Dismissal therefore waits until the animation ends.
 */
package com.selroza.generalKeyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selroza.tools.JDJRLog;

class DismissAnimatorListener extends AnimatorListenerAdapter {

    final GeneralKeyboard keyboard;

    DismissAnimatorListener(GeneralKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        keyboard.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        keyboard.setLayerType(View.LAYER_TYPE_NONE, null);
        JDJRLog.i("GeneralKeyboard", "dismiss");
        keyboard.dismiss();
    }
}
