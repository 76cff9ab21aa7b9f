/*
 * Measures microphone loudness in the background and keeps the latest reading for callers to poll.
 * Event code 1001 starts or stops recording. Starting stops any running RecordThread, checks
 * record-audio permission on the current activity, and starts a RecordThread either directly or
 * from RecordPermissionCallback once permission is granted. RecordThread turns each PCM buffer
 * into a decibel level and posts it to MeterHandler, which stores it in volume for
 * getVolumeByType(1001).
 */
package com.weltetia.app.mall.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;

public class VolumeMonitor {
    RecordThread recordThread = null;
    private VolumeListener listener = null;
    private static VolumeMonitor instance;
    /**
     * Written by MeterHandler and read by getVolume(); it keeps the last reading after recording
     * stops.
     */
    double volume = 0.0;
    /**
     * Bound to the Looper of the thread that constructs this monitor, so readings are stored on
     * that thread.
     */
    public Handler handler = new MeterHandler(this);
    /**
     * Candidate rates are tried in this order by createAudioRecord.
     */
    private static int[] sampleRates = {8000,
            11025,
            22050,
            44100};
    /**
     * Holds the minimum buffer size of the last combination probed; RecordThread sizes its read
     * buffer from it.
     */
    private int bufferSize;

    public static VolumeMonitor getInstance() {
        if (instance == null) {
            instance = new VolumeMonitor();
        }
        return instance;
    }

    /**
     * The samplingRate argument is used as the delay in milliseconds between readings, not as a
     * sample rate; other event codes are ignored.
     */
    public void onEvent(int Event, int samplingRate) {
        switch (Event) {

            // voice input event
            case 1001:

                startRecording(samplingRate);
                break;
        }
    }

    public void onStopEvent(int Event) {
        switch (Event) {

            case 1001:

                stopRecording();
                break;
        }
    }

    /**
     * Returns the latest level as a boxed Double for mode 1001 and null for any other mode.
     */
    public Object getVolumeByType(int mode) {

        switch (mode) {
            case 1001:
                return getVolume();

        }
        return null;
    }

    private void startRecording(int mInterval) {
        if (recordThread != null) {
            stopRecording();
        }
        // A zero or negative interval falls back to 150 ms between readings.
        int interval = mInterval > 0 ? mInterval : 150;

        final BaseActivity context = ActivityTracker.getInstance().getCurrentMyActivity();
        // With no current activity, nothing is started and no permission is requested.
        if(context != null) {

        	// When this returns true the thread starts here; otherwise the callback passed in can
        	// start one from onGranted.
        	if(PermissionHelper.hasGrantedRecordAudio(
						context,
						PermissionHelper.generateBundle("jdwebview",
								VolumeMonitor.class.getSimpleName(),
								"startSoundServiceUtil"),
						new RecordPermissionCallback(this, interval))){
            recordThread = new RecordThread(handler, interval);
            recordThread.start();
        		}
        }
    }

    private void stopRecording() {
        // Clearing running ends the read loop and interrupt() cuts its sleep short; the thread
        // itself then stops and releases the recorder.
        if (recordThread != null) {
            recordThread.setRunning(false);
            recordThread.interrupt();
            recordThread = null;
        }
    }

    private double getVolume() {
        return volume;
    }


    public interface VolumeListener {
    }


    class RecordThread extends Thread {
        private AudioRecord audioRecord;

        private boolean running = false;

        private int mInterval;
        private Handler handler;


        public RecordThread(Handler handler, int interval) {
            this.handler = handler;
            this.mInterval = interval;
            // The recorder is probed on the constructing thread and is null if no combination
            // initializes.
            audioRecord = createAudioRecord();
        }

        // 常见的采样频率
        public AudioRecord createAudioRecord() {
            // Tries each rate with 16-bit then 8-bit PCM and default, mono and stereo channels,
            // for at most 4×2×3 = 24 attempts, and returns the first recorder in
            // STATE_INITIALIZED. Failed recorders are released, and exceptions skip to the next
            // combination.
            for (int sampleRate : sampleRates) {
                for (short audioFormat : new short[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT}) {
                    for (short channelConfig : new short[]{AudioFormat.CHANNEL_CONFIGURATION_DEFAULT, AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
                        try {
                            bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                            // ERROR_BAD_VALUE marks parameters the platform rejects, so this
                            // combination is skipped without building a recorder.
                            if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                                // check if we can instantiate and have a success
                                AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
                                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                                    return recorder;
                                }
                                recorder.release();
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }
            }
            return null;
        }


        @Override
        public void run() {
            super.run();

            // Without a recorder the thread exits at once and sends no readings.
            if (audioRecord == null) {
                if (Log.D) {
                    Log.d("InteractionServicesUtil", " AudioRecord is null! ");
                }
                return;
            }

            audioRecord.startRecording();
            short[] buffer = new short[bufferSize];
            while (running) {
                // 读取PCM声音数据
                int bufferReadResult = audioRecord.read(buffer, 0, bufferSize);

                // Squares are summed in a long; e.g. samples 100 and -100 give v = 20000, mean
                // 10000 and volume 10·log10(10000) = 40.
                long v = 0;
                // 将 buffer 内容取出，进行平方和运算
                for (int i = 0; i < bufferReadResult; i++) {
                    v += buffer[i] * buffer[i];
                }

                // 平方和除以数据总长度，即得到音量绝对值。
                double mean = v / (double) bufferReadResult;
                // A silent buffer gives mean 0, so log10 returns -Infinity, which the check below
                // turns into 0.
                double volume = 10 * Math.log10(mean);
                // Readings from a read result of zero or less, and any negative level, are
                // reported as 0.
                if (bufferReadResult <= 0 || mean < 0 || volume < 0) {
                    volume = 0.0;
                }


                // what = 1 matches MeterHandler's case, and the double is boxed into msg.obj.
                Message msg = handler.obtainMessage(1, volume);
                handler.sendMessage(msg);
                try {
                    // An interrupt from stopRecording ends the sleep early, and the loop then
                    // re-checks running.
                    sleep(mInterval);
                } catch (InterruptedException e) {
                }
            }
            // The recorder is stopped and released here on the reading thread after the loop ends.
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void start() {
            // running is set before the thread starts, so the loop's first check sees true.
            running = true;
            super.start();
        }
    }
}
