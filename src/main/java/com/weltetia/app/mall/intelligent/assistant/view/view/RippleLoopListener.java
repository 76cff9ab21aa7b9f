/*
 * Animation listener that keeps the ripple looping: each time the watched animation ends, it
 * starts the ripple pass again only while the view's recording flag is true.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

import android.view.animation.Animation;

/** 第二个圆环波动结束：仍在录音时两个圆环再波动一轮 */
final class RippleLoopListener implements Animation.AnimationListener {
    final SpeechRecordView view;

    RippleLoopListener(SpeechRecordView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Once recording turns false, the loop stops after the current pass.
        if (view.recording) {
            view.startRippleAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
