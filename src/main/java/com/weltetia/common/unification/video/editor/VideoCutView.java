/*
 * Trim bar made of a range label and two SeekBars whose values are milliseconds. Callers set the
 * min and max cut lengths, then call initData with the path, a shared MediaPlayer and a
 * VideoInfoUtil. setRange keeps the chosen span within those lengths and inside the video. While
 * playing, a main-thread runnable polls every 100 ms and seeks back to the start once playback
 * passes the end. cutVideo hands the span to VideoClip and delivers the resulting path on the main
 * thread.
 */
package com.weltetia.common.unification.video.editor;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltetia.common.unification.video.VideoInfoUtil;

import java.io.File;

/**
 * 裁剪栏：两条拖动条选起点和终点（毫秒），长度保持在最短与最长裁剪时长之间；播放时只在所选一段里循环
 */
public class VideoCutView extends LinearLayout {

    /**
     * Poll period of the loop check, in milliseconds.
     */
    private static final int LOOP_INTERVAL = 100;

    private final SeekBar leftBar;
    private final SeekBar rightBar;
    private final TextView rangeTv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long minCutDuration;
    private long maxCutDuration;
    private long duration;
    private long leftProgress;
    private long rightProgress;
    private String videoPath;
    private MediaPlayer mediaPlayer;
    private boolean playing;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here ends the polling chain; start posts it again.
            if (!playing || mediaPlayer == null) {
                return;
            }
            // 播到终点就回到起点
            if (mediaPlayer.getCurrentPosition() >= rightProgress) {
                mediaPlayer.seekTo((int) leftProgress);
            }
            handler.postDelayed(this, LOOP_INTERVAL);
        }
    };

    public VideoCutView(Context context) {
        this(context, null);
    }

    public VideoCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rangeTv = new TextView(context);
        addView(rangeTv);
        leftBar = new SeekBar(context);
        rightBar = new SeekBar(context);
        addView(leftBar);
        addView(rightBar);
        // Both bars share one listener, and the seekBar identity tells which end moved.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showRange sets progress from code, which reports fromUser false, so it does not
                // re-enter setRange.
                if (fromUser) {
                    setRange(seekBar == leftBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    // After a drag, playback restarts from the new start point.
                    mediaPlayer.seekTo((int) leftProgress);
                }
            }
        };
        leftBar.setOnSeekBarChangeListener(listener);
        rightBar.setOnSeekBarChangeListener(listener);
    }

    public void setMinCutDuration(long minCutDuration) {
        this.minCutDuration = minCutDuration;
    }

    public void setMaxCutDuration(long maxCutDuration) {
        this.maxCutDuration = maxCutDuration;
    }

    public void initData(String videoPath, MediaPlayer mediaPlayer, VideoInfoUtil videoInfoUtil) {
        this.videoPath = videoPath;
        this.mediaPlayer = mediaPlayer;
        // setMaxCutDuration must be called before this; with the field's default of 0 the right
        // end starts at 0. Example: a 25,000 ms video with max 10,000 starts as 0..10,000.
        duration = Long.parseLong(videoInfoUtil.getVideoLength());
        // The duration is cast to int for the SeekBar maximum.
        leftBar.setMax((int) duration);
        rightBar.setMax((int) duration);
        leftProgress = 0;
        rightProgress = Math.min(duration, maxCutDuration);
        showRange();
    }

    /**
     * 移动一端；所选长度超出 [最短, 最长] 时带动另一端
     */
    final void setRange(boolean isLeft, long progress) {
        if (isLeft) {
            // The left end is clamped to [0, duration - min], then the right end is pushed to stay
            // between min and max after it. Example: duration 30,000, min 3,000, max 10,000 and
            // right 10,000; dragging left to 8,000 moves right to 11,000.
            leftProgress = Math.max(0, Math.min(progress, duration - minCutDuration));
            rightProgress = Math.max(rightProgress, leftProgress + minCutDuration);
            rightProgress = Math.min(rightProgress, leftProgress + maxCutDuration);
        } else {
            // The right end is clamped to [min, duration], then the left end is pulled to stay
            // between min and max before it. Example: with left 0, dragging right to 25,000 with
            // max 10,000 moves left to 15,000.
            rightProgress = Math.min(duration, Math.max(progress, minCutDuration));
            leftProgress = Math.min(leftProgress, rightProgress - minCutDuration);
            leftProgress = Math.max(leftProgress, rightProgress - maxCutDuration);
        }
        showRange();
    }

    private void showRange() {
        leftBar.setProgress((int) leftProgress);
        rightBar.setProgress((int) rightProgress);
        // Shows whole seconds by integer division, so 11,500 ms shows as 11s.
        rangeTv.setText(leftProgress / 1000 + "s - " + rightProgress / 1000 + "s");
    }

    public long getLeftProgress() {
        return leftProgress;
    }

    public long getRightProgress() {
        return rightProgress;
    }

    public void start() {
        playing = true;
        // Removing first prevents two polling chains when start is called twice.
        handler.removeCallbacks(loopRunnable);
        handler.post(loopRunnable);
    }

    public void videoPause() {
        playing = false;
        handler.removeCallbacks(loopRunnable);
    }

    /**
     * 所选一段不是整段视频时要裁剪
     */
    public boolean isNeedCut() {
        return leftProgress > 0 || rightProgress < duration;
    }

    /**
     * 不用裁剪时直接交回原视频；裁剪失败时也交回原视频
     */
    public void cutVideo(final VIdeoCutCallBack callBack) {
        if (!isNeedCut()) {
            callBack.onCallBack(videoPath);
            return;
        }
        File source = new File(videoPath);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // The output goes next to the source: clip.mp4 becomes clip_cut_<current millis>.mp4, and
        // a name without an extension dot is kept whole.
        File out = new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_cut_" + System.currentTimeMillis() + ".mp4");
        new VideoClip(videoPath, out.getAbsolutePath(), leftProgress, rightProgress).clip(new VideoClip.ClipFinishListener() {
            @Override
            public void onClipSuccess(final String filePath) {
                // VideoClip reports from its worker thread, so both results are posted to the
                // main-thread handler before the callback runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCallBack(filePath);
                    }
                });
            }

            @Override
            public void onClipFailed(String filePath) {
                // The partial output is deleted and the original path is returned instead.
                new File(filePath).delete();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCallBack(videoPath);
                    }
                });
            }
        });
    }

    public void destory() {
        videoPause();
        // Only drops the reference; the player itself is not released here.
        mediaPlayer = null;
    }
}
