/*
 * Runnable that restarts the spectrum animation, reading the SpeechRecordView's spectrumView field
 * at the moment it runs.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

/** 开始录音、频谱淡入后：频谱从头开始跳动 */
final class HideIconAction implements Runnable {
    final SpeechRecordView view;

    HideIconAction(SpeechRecordView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.spectrumView.restart();
    }
}
