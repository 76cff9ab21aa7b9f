/*
 * Runnable that VoiceRecorder posts to its Handler; each run calls back into updateAmplitude,
 * which reposts it.
 */
package com.jd.voice.jdvoicesdk.audio;

class AmplitudeTask implements Runnable {
    final VoiceRecorder recorder;

    AmplitudeTask(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    public void run() {
        this.recorder.updateAmplitude();
    }
}
