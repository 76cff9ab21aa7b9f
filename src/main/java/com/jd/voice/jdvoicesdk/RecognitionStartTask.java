/*
 * Runnable that asks a VoiceRecognizer's handler to begin recognition by posting a message with
 * what code 3, then logs the start time.
 */
package com.jd.voice.jdvoicesdk;

import com.jd.voice.jdvoicesdk.util.VoiceLog;

import java.util.Date;

class RecognitionStartTask implements Runnable {
    final VoiceRecognizer recognizer;

    RecognitionStartTask(VoiceRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        recognizer.mHandler.sendMessage(recognizer.mHandler.obtainMessage(3));
        VoiceLog.info("time", "begin recognition:" + new Date().toString());
    }
}
