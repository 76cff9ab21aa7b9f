/*
 * Animation listener that runs a given Runnable when the animation ends and ignores start and
 * repeat, which lets SpeechRecordView chain a step after a fade.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

import android.view.animation.Animation;

/** 淡入淡出结束时执行随后的动作 */
final class AnimationEndListener implements Animation.AnimationListener {
    final SpeechRecordView view;
    final Runnable action;

    AnimationEndListener(SpeechRecordView view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs on every end, so starting the same Animation again with this listener attached runs
        // the action again.
        action.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
