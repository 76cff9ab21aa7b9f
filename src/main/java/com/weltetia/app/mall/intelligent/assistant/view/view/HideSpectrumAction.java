/*
 * Runnable that clears any animation attached to the SpeechRecordView's spectrumView and leaves
 * its visibility unchanged.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

/** 停止录音、语音图标淡入后：频谱停在隐藏状态，不再有动画 */
final class HideSpectrumAction implements Runnable {
    final SpeechRecordView view;

    HideSpectrumAction(SpeechRecordView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.spectrumView.clearAnimation();
    }
}
