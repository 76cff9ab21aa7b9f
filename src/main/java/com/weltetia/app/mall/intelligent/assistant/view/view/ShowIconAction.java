/*
 * Runnable that calls startRippleAnimation on the given SpeechRecordView as one step in its fade
 * chain.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

/** 开始录音、语音图标淡出后：圆环开始波动 */
final class ShowIconAction implements Runnable {
    final SpeechRecordView view;

    ShowIconAction(SpeechRecordView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startRippleAnimation();
    }
}
