/*
 * Records AMR straight to a file with the platform MediaRecorder and polls its peak amplitude to
 * report volume. startRecord builds and configures a recorder if none exists, prepares and starts
 * it, then calls updateAmplitude, which reposts AmplitudeTask every updateIntervalMs. stopRecord
 * removes that post, then stops and releases the recorder. The recording flag keeps a second
 * startRecord from restarting a running recorder.
 */
package com.jd.voice.jdvoicesdk.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import com.jd.voice.jdvoicesdk.util.StorageUtil;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

    private static final String extension = ".amr";
    private MediaRecorder recorder;
    private Context mContext;
    private String outputPath="";
    private boolean recording = false;
    private AudioRecordThread.VolumeCallback listener;
    /**
     * Bound to the constructing thread's Looper, so the amplitude poll and listener calls run on
     * that thread.
     */
    private final Handler mHandler = new Handler();
    private Runnable amplitudeTask = new AmplitudeTask(this);
    private int BASE = 600;
    private int updateIntervalMs = 300;

    public VoiceRecorder(Context context, AudioRecordThread.VolumeCallback listener) {
        this.mContext = context;
        this.listener=listener;
        outputPath=StorageUtil.getVoiceFilePath(mContext,extension);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public void startRecord(){
        if(!recording){
            if(recorder==null){
                recorder=new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // Before API 10 it uses AMR narrowband at 8 kHz, otherwise wideband at 16 kHz; the
                // sampling rate set below follows the same test.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                } else {
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                }
                recorder.setAudioChannels(1);
                recorder.setAudioSamplingRate(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1 ? 8000 : 16000);
                File file=new File(outputPath);
                if(file.exists()){
                    file.delete();
                }
                recorder.setOutputFile(outputPath);
            }

            try {
                // If prepare or start throws, the recorder is released and nulled so the next
                // startRecord builds a fresh one, and recording stays false.
                recorder.prepare();
                recorder.start();
                recording = true;
                updateAmplitude();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
            } catch (IOException e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
            }
        }
    }

    public void stopRecord(){
        if (recorder != null) {
            recording = false;
            mHandler.removeCallbacks(amplitudeTask);
            try {
                // stop throws a RuntimeException when no valid audio was captured, as when it is
                // called right after start; catching it lets the release still happen.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    final void updateAmplitude() {
        if (recorder != null) {
            int maxAmplitude = recorder.getMaxAmplitude();
            // getMaxAmplitude gives the peak since the last call. A peak of 16384 gives amplitude
            // 50, ratio 16384/600 = 27 and db = 20*log10(27) ≈ 28.6, reported as 28; a ratio of 0
            // or 1 leaves db at 0.
            int amplitude = maxAmplitude * 100 / 32768;
            int ratio = maxAmplitude / BASE;
            int db = 0;
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));
            if (listener != null)
                listener.onVolume(amplitude, db);
            // stopRecord removes this post. The loop also ends when recorder is null on the next
            // pass.
            mHandler.postDelayed(this.amplitudeTask, updateIntervalMs);
        }
    }
}
