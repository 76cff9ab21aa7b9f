/*
 * Records microphone audio to an AMR file through MediaRecorder and reports loudness while it
 * runs. startRecord configures a recorder if none exists, starts it and begins polling.
 * pollAmplitude reads the peak amplitude, passes it to the listener and re-posts itself through
 * the Handler every 300 ms. stopRecord cancels the pending poll and stops and releases the
 * recorder, so the next start builds a fresh one.
 */
package com.jd.voice.jdvoicesdk.b;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import com.jd.voice.jdvoicesdk.util.StorageUtil;

import java.io.File;
import java.io.IOException;

public final class AudioRecorder {

    private final String fileExtension = ".amr";

    private String filePath = "";

    private MediaRecorder mediaRecorder;

    // 录音上下文
    private Context mContext;
    // 录音编码回调
    private AudioEncoder.EncodeCallback listener;
    // 是否录音
    private boolean recording = false;

    public AudioRecorder(Context mContext, AudioEncoder.EncodeCallback listener) {
        this.mContext = mContext;
        this.listener = listener;
        // The output path is fixed here, and every recording reuses the same file.
        filePath = StorageUtil.getStorageDir(this.mContext, fileExtension);
    }

    /**
     * 开始录音
     */
    @TargetApi(10)
    public final void startRecord() {
        // A repeated start while recording is ignored.
        if (recording) {
            return;
        }
        if (null == mediaRecorder) {
            mediaRecorder = new MediaRecorder();
            // 音频输入源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            int android_version = android.os.Build.VERSION.SDK_INT;
            // Below API 10 it uses narrowband AMR at 8 kHz; otherwise it uses wideband AMR at 16
            // kHz. AMR_WB constants exist from API 10.
            if (android_version < 10) {
                // 设置输出格式
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            } else {
                // 设置输出格式
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            }
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioSamplingRate(android_version < 10 ? 8000 : 16000);
            File file = new File(filePath);
            // Any earlier recording at this path is removed before the new one is written.
            if (file.exists()) file.delete();
            mediaRecorder.setOutputFile(filePath);
        }
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
            // The first poll runs at once, and each poll schedules the next.
            pollAmplitude();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // On failure the recorder is released and nulled, so the next startRecord rebuilds it;
            // recording stays false.
            mediaRecorder.release();
            mediaRecorder = null;
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
    /**
     * new Handler() binds to the constructing thread's Looper, so polls run on that thread.
     */
    private final Handler mHandler = new Handler();
    /** tool to pull amplitude info */
    private Runnable pollTask = new AmplitudePoller(this);
    private int amplitudeBase = 600;
    private int pollIntervalMs = 300;
    final void pollAmplitude() {
    	if (null != mediaRecorder) {

	    	int maxAmplitude = mediaRecorder.getMaxAmplitude();
	    	// amp: scale of 0..100
	    	// powerDb:decibels
	
	    	int amplitude = maxAmplitude * 100 / 32768;
	    	// Integer division: a peak of 6000 gives a ratio of 10 and 20*log10(10) = 20 dB.
	    	// Ratios of 0 or 1 give 0 dB.
	    	int amplitudeRatio = maxAmplitude / amplitudeBase;
	    	int powerDb = 0;
	    	if (amplitudeRatio > 1) {
	    		powerDb = (int) (20 * Math.log10(amplitudeRatio));
	    	}
	    	if (null != listener) listener.onAmplitude(amplitude, powerDb);
	    	// The loop continues only while mediaRecorder is non-null.
	    	mHandler.postDelayed(pollTask, pollIntervalMs);
    	}
	}
    /**
     * 停止录音
     */
    public final void stopRecord() {
        if (null == mediaRecorder) {
            return;
        }
        // stop must precede release; the pending poll is removed, so a quick restart polls once.
        recording = false;
        mHandler.removeCallbacks(pollTask);
        try {
            // stop can throw, for example when nothing was captured. It is caught so that release
            // still runs.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    
    
}
