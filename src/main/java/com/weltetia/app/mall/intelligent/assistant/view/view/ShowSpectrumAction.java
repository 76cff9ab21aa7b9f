/*
 * Runnable that calls stopRippleAnimation on the given SpeechRecordView when it runs.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

/** 停止录音、频谱淡出后：圆环停止波动 */
final class ShowSpectrumAction implements Runnable {
    final SpeechRecordView view;

    ShowSpectrumAction(SpeechRecordView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.stopRippleAnimation();
    }
}
