/*
 * Runnable that starts the given AnimationSet on the SpeechRecordView's rippleBgTwo, so any delay
 * is set by whoever posts it.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

import android.view.animation.AnimationSet;

/** 第二个圆环晚一秒开始波动 */
final class RippleRestartTask implements Runnable {
    final SpeechRecordView view;
    final AnimationSet animationSet;

    RippleRestartTask(SpeechRecordView view, AnimationSet animationSet) {
        this.view = view;
        this.animationSet = animationSet;
    }

    @Override
    public void run() {
        view.rippleBgTwo.startAnimation(animationSet);
    }
}
