/*
 * Samples the microphone on a background thread and exposes the latest sound level in decibels
 * through a lazily created single instance. startMonitoring stops any running RecordingThread,
 * checks the record-audio permission through the current activity and only then starts a new
 * thread. Each loop of that thread reads one buffer, turns its mean square into decibels and posts
 * it to the VolumeHandler. The handler writes the value into the shared decibel field, which
 * getDecibel returns. stopMonitoring clears the thread's running flag and interrupts it, and the
 * thread releases the recorder itself.
 */
package com.weltetia.app.mall.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.weltetia.app.mall.CurrentActivityHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;

public class SoundLevelMonitor {
   // 采样频率
    private static int[] sampleRates = new int[]{8000, 11025, 22050, 44100};
    private static SoundLevelMonitor instance;
    //录音缓存
    private int bufferSize;
    // 录音监听器
    private SoundLevelListener listener = null;
    RecordingThread recordingThread = null;

    public interface SoundLevelListener {}

    /**
     * Created on first call and reused afterwards, so the decibel value and the running thread are
     * shared by all callers.
     */
    public static SoundLevelMonitor getInstance(){
        if (instance == null) {
            instance = new SoundLevelMonitor();
        }
        return instance;
    }

    /**
     * Last level stored by VolumeHandler; starts at 0.0 and is not reset when monitoring stops.
     */
    double decibel = 0.0;
    /**
     * 接收录音线程发来的分贝值
     */
    public Handler handler = new VolumeHandler(this);

    /**
     * 1.开始后台录音监听
     * 
     * @param callbackid
     * @param interval
     */
    public final void startMonitoring(int callbackid, int interval) {
        // Only one recording thread is kept, so a repeated start replaces the old thread instead
        // of running two.
        if (recordingThread != null) {
            stopRecording();
        }
        int mInterval = interval;
        // Zero or negative intervals fall back to 150 ms between samples.
        if(interval <= 0){
           mInterval = 150;
        }

        CurrentActivityHolder.getInstance();
        BaseActivity activity = CurrentActivityHolder.getCurrentMyActivity();
        // The thread starts here only when there is a current activity and the permission check
        // returns true; otherwise RecordPermissionCallback is handed the same interval.
        if(activity != null
                && PermissionHelper.hasGrantedRecordAudio(activity,PermissionHelper.generateBundle("jdwebview", SoundLevelMonitor.class.getSimpleName(), "startSoundServiceUtil"),
                new RecordPermissionCallback(this, mInterval))) {
            recordingThread = new RecordingThread(handler, mInterval);
            recordingThread.start();
        }
    }

    /**
     * 2.停止后台录音监听
     * 
     * @param id
     */
    public final void stopMonitoring(int id) {
        stopRecording();
    }

    /**
     * 3.获取分贝
     * 
     * @param id
     * @return
     */
    public final Object getDecibel(int id) {
        // The id is not used; the current level is returned as a boxed Double.
        return decibel;
    }

    private void stopRecording() {
        if (recordingThread != null) {
            // Clearing the flag ends the loop at its next check, and the interrupt cuts the sleep
            // short, so the thread exits without waiting out the full interval.
            recordingThread.requestStop(false);
            recordingThread.interrupt();
            // The recorder is stopped and released by the thread itself after its loop ends.
            recordingThread = null;
        }
    }

    // 录音线程Thread
    final class RecordingThread extends Thread {
        private boolean running = false;
        private Handler handler;
        private AudioRecord audioRecord;
        private int mInterval;

        public RecordingThread(Handler handler, int interval) {
            this.handler = handler;
            this.mInterval = interval;
            // The recorder is chosen in the constructor, so bufferSize is set before run allocates
            // its buffer.
            audioRecord = createAudioRecord();
        }

        /**
         * 寻找可以用的AudioRecord
         */
        private AudioRecord createAudioRecord() {
            // Tries 4 rates × 2 encodings × 3 channel layouts, 24 combinations at most, and
            // returns the first one that initialises.
            for (int rate : sampleRates) {
                for (short audioFormat : new short[]{
                        AudioFormat.ENCODING_PCM_16BIT,
                        AudioFormat.ENCODING_PCM_8BIT}) {
                    for (short channelConfig : new short[]{
                            AudioFormat.CHANNEL_IN_DEFAULT,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.CHANNEL_IN_STEREO}) {
                        try {
                            bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);
                            // Rejected combinations are skipped, uninitialised recorders are
                            // released before the next try, and exceptions are ignored; null means
                            // that no combination worked.
                            if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                                AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channelConfig,
                                        audioFormat, bufferSize);
                                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                                    return recorder;
                                }
                                recorder.release();
                            }
                        } catch (Exception e) {}
                    }
                }
            }
            return null;
        }
        
        @Override
        public final void run() {
            super.run();
            // Without a recorder the thread logs and ends, so no level is ever posted and decibel
            // keeps its old value.
            if (audioRecord != null) {
                audioRecord.startRecording();
            } else {
                if (Log.D) Log.d("InteractionServicesUtil", " AudioRecord is null! ");
                return;
            }
            // 用于读取的 buffer
            short[] buffer = new short[bufferSize];
            while (running) {
                int r = audioRecord.read(buffer, 0, bufferSize);
                long v = 0;
                for (int i = 0; i < r; i++) {
                    // Each square of a 16-bit sample is at most 2^30, so it fits in an int; the
                    // sum is kept in a long.
                    v = v + (buffer[i] * buffer[i]);
                }

                // Mean square over r samples, in decibels: all samples at 100 give 10000, so 40.
                // Silence (log10 of 0) or a read count of zero or less is clamped to 0.
                double mean = v / (double) r;
                double volume = 10 * Math.log10(mean);
                if (!(mean > 0) || volume < 0) volume = 0.0;

                // 录音监听
                Message msg = handler.obtainMessage(1, volume);
                handler.sendMessage(msg);
                try {
                    Thread.sleep(mInterval);
                } catch (InterruptedException e2) {}
            }

            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        public final void requestStop(boolean justPause) {
            running = false;
            
        }

        @Override
        public final void start() {
            // The flag is set before the thread starts, so run's loop sees true on its first
            // check.
            running = true;
            super.start();
        }
    }
}
