/*
 * Worker thread that prepares the recognizer's recorder, then either records on this same thread
 * or reports failure through the recognizer's handler.
 */
package com.jd.voice.jdvoicesdk;

class RecognitionThread extends Thread {
    final VoiceRecognizer recognizer;

    RecognitionThread(VoiceRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        boolean hasData = this.recognizer.initRecorder();
        // A stop requested while initRecorder ran takes priority, so the thread exits without
        // posting a message or recording.
        if (recognizer.isStop) {
            return;
        }
        if (!hasData) {
            recognizer.mHandler.sendMessage(recognizer.mHandler.obtainMessage(-1));
        } else {
            recognizer.startRecord();
        }
    }
}
