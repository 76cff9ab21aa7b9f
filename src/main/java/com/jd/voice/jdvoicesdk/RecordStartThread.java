/*
 * Background thread that prepares the recorder and then, unless the recognizer was stopped in the
 * meantime, either reports failure as handler message -1 or starts recording.
 */
package com.jd.voice.jdvoicesdk;

/**
 * 准备录音，成功后开始录音
 */
final class RecordStartThread extends Thread {
    final VoiceRecognizer recognizer;

    RecordStartThread(VoiceRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        boolean recorderPrepare = recognizer.recordPrepare();
        // Checked after preparation, so a stop that arrives during prepare suppresses both the
        // error message and the start.
        if (!recognizer.isStop) {
            if (!recorderPrepare) {
                recognizer.mHandler.sendMessage(recognizer.mHandler.obtainMessage(-1));
                return;
            }
            recognizer.startRecord();
        }
    }
}
