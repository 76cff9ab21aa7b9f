/*
 * Records microphone audio to an AMR_NB file in the app cache. The recorder field doubles as the
 * state: it is null when idle and non-null while recording. beginRecording fills it, a main-thread
 * handler repeats progress reports every PROGRESS_INTERVAL while it stays non-null, and
 * stopRecording clears it. Progress and saved callbacks go to the single callback set through
 * setCallback. A failed start or stop releases the recorder and gives no saved callback.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

import com.weltetia.corelib.utils.Log;

import java.io.File;

/**
 * Records the microphone to an AMR file in the cache, reporting the level and the elapsed time
 * every 100 ms while it records and the file once it stops.
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final long PROGRESS_INTERVAL = 100L;

    public interface RecorderCallback {
        void onRecordingProgress(double level, long elapsedMillis);

        void onRecordingSaved(String audioPath);
    }

    /**
     * Bound to the main looper, so the scheduled progress reports run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecorderCallback callback;
    private MediaRecorder recorder;
    private String audioPath;
    private long startTime;

    public void setCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    /**
     * Not already recording, and the microphone is granted.
     */
    public boolean canRecord(Context context) {
        return recorder == null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void beginRecording(Context context) {
        // The millisecond timestamp gives each recording its own file name.
        audioPath = new File(context.getCacheDir(), "recoder_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder, then output
        // file, then prepare, then start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "录音失败 " + e);
            // Releasing and nulling puts the object back into the idle state, so canRecord can
            // succeed again; the caller gets no callback for the failure.
            recorder.release();
            recorder = null;
            return;
        }
        // Taken after start() succeeds; elapsedRealtime is unaffected by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        updateRecording();
    }

    /**
     * One progress report; it schedules the next while the recorder runs.
     */
    void updateRecording() {
        if (recorder == null) {
            return;
        }
        if (callback != null) {
            // getMaxAmplitude is the peak since the previous call, scaled by the 16-bit maximum
            // into 0..1. For example, 16384 gives about 0.5.
            callback.onRecordingProgress(recorder.getMaxAmplitude() / 32767.0, SystemClock.elapsedRealtime() - startTime);
        }
        // Posts a RecorderRunnable for this object after PROGRESS_INTERVAL ms.
        handler.postDelayed(new RecorderRunnable(this), PROGRESS_INTERVAL);
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        // Drops pending progress posts before stopping, so no report follows the stop.
        handler.removeCallbacksAndMessages(null);
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stop follows start almost at once.
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "停止录音失败 " + e);
            recorder.release();
            recorder = null;
            // The unusable file is deleted and onRecordingSaved is not called.
            new File(audioPath).delete();
            return;
        }
        recorder.release();
        recorder = null;
        if (callback != null) {
            callback.onRecordingSaved(audioPath);
        }
    }
}
