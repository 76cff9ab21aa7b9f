/*
 * Records microphone audio into an AMR temporary file from CommentUtils.getTmpPath and reports
 * volume while recording. startRecord creates and configures a MediaRecorder on first use, starts
 * it, then begins a Handler loop. The loop samples peak amplitude every SPACE ms and passes a
 * percentage and a decibel value to the VolumLevelChange listener. stopRecord ends the loop and
 * releases the recorder, so the next start builds a new one.
 */
package com.jd.voice.jdvoicesdk.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import com.jd.voice.jdvoicesdk.util.CommentUtils;

import java.io.File;
import java.io.IOException;

public class AmrRecord {
    private final String suffix = ".amr";
    private String TMP_AMR_FILE = "";
    private Context mContext;
    private WavRecord.VolumLevelChange mVolumLevelChange;
    private boolean isRecord = false;
    private MediaRecorder mMediaRecorder;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper, and volume
     * callbacks run on that thread.
     */
    private final Handler mHandler = new Handler();

    public AmrRecord(Context context, WavRecord.VolumLevelChange volumLevelChange) {
        this.mContext = context;
        this.mVolumLevelChange = volumLevelChange;
        TMP_AMR_FILE = CommentUtils.getTmpPath(mContext, suffix);

    }


    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * 音量调节的基数，数值越大表示音量越小
     */
    private int BASE = 600;

    /**
     * 取音量的时间间隔
     */
    private int SPACE = 300;// 间隔取样时间


    @TargetApi(10)
    public void startRecord() {
        // A second start while recording is ignored.
        if (isRecord) {
            return;
        }
        // Configuration happens only when no recorder exists; it must finish before prepare is
        // called.
        if (null == mMediaRecorder) {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            /** 设置输出文件的格式　**/
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            } else {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            }
            mMediaRecorder.setAudioChannels(1);

            /** 设置音频采样率， **/
            mMediaRecorder.setAudioSamplingRate(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1 ? 8000 : 16000);
            File tmpAmrFile = new File(TMP_AMR_FILE);
            // Removes any earlier recording so the new one starts from an empty file.
            if (tmpAmrFile.exists()) {
                tmpAmrFile.delete();
            }
            /** 设置输出文件的路径　**/
            mMediaRecorder.setOutputFile(TMP_AMR_FILE);
        }
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecord = true;
            updateMicStatus();
        } catch (RuntimeException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (IOException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public void stopRecord() {
        if (null != mMediaRecorder) {
            // Clearing the flag and the pending callback before stop keeps the volume loop from
            // posting again.
            isRecord = false;
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }


    /**
     * 更新当前的录制的声音的分贝值
     */
    final void updateMicStatus() {
        if (mMediaRecorder != null) {
            int maxAmplitude = mMediaRecorder.getMaxAmplitude();
            // 音量百分比
            int volume = (maxAmplitude * 100) / 32768;
            // Integer division: 16384 / 600 gives 27, and 20 * log10(27) ≈ 28.6, which truncates
            // to 28. A ratio of 0 or 1 keeps db at 0.
            int ratio = maxAmplitude / BASE;
            int db = 0;// 分贝
            // 先转为10的对数，再乘以20得到
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
            if (mVolumLevelChange != null) {
                mVolumLevelChange.changVolumLevel(volume, db);
            }
            // Reschedules itself every SPACE ms (300) for as long as a recorder exists.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }
}
