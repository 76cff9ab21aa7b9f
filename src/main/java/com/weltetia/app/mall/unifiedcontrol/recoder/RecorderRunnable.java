/*
 * Runnable that calls updateRecording on the given AudioRecorder each time it is run.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

class RecorderRunnable implements Runnable {

    final AudioRecorder audioRecorder;

    RecorderRunnable(AudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    @Override
    public void run() {
        this.audioRecorder.updateRecording();
    }
}
