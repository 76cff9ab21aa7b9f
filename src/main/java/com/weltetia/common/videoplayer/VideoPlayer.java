/*
 * Extends LiveVideoPlayer for on-demand video. A self-reposting runnable copies mVideoView's
 * position into playPostion about once a second while playback runs, and pause() takes one last
 * sample. An offset from setSeekToPoint is applied once in onPrepared, before super.onPrepared.
 * Both start() and onPrepared() restart the sampler after removing any pending run, so only one
 * chain is ever queued.
 */
package com.weltetia.common.videoplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;

/**
 * 点播视频播放器：直播播放器的界面与控制，另有起播位置、已播放位置、缓冲和总时长
 */
public class VideoPlayer extends LiveVideoPlayer {

    /** 播放源（页面传入） */
    public int jumpFrom;
    /** 已播放到的位置（毫秒），播放中每秒记录一次 */
    public int playPostion;
    /** 起播位置（毫秒），准备好后跳到此处一次 */
    private int seekToPoint;

    /**
     * Reads the position on every run but reschedules only while playing, so after a pause or
     * completion the chain stops until start() or onPrepared() posts it again.
     */
    private final Runnable positionRecorder = new Runnable() {
        @Override
        public void run() {
            playPostion = mVideoView.getCurrentPosition();
            if (mVideoView.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSeekToPoint(int seekToPoint) {
        this.seekToPoint = seekToPoint;
    }

    public int getBufferPercentage() {
        return mVideoView.getBufferPercentage();
    }

    public int getDuration() {
        return mVideoView.getDuration();
    }

    @Override
    public void start() {
        super.start();
        // Removing before posting keeps a single chain; without it, repeated start calls would
        // stack chains and sample more often than once a second.
        removeCallbacks(positionRecorder);
        post(positionRecorder);
    }

    @Override
    public void pause() {
        // Sampled before super.pause so the stored value is current even when the next sampler run
        // has not happened yet.
        playPostion = mVideoView.getCurrentPosition();
        super.pause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Example: seekToPoint 30000 seeks to 30 s and is reset to 0, so a later onPrepared with
        // no new setSeekToPoint does not seek again; 0 or a negative value skips the seek.
        if (seekToPoint > 0) {
            mVideoView.seekTo(seekToPoint);
            seekToPoint = 0;
        }
        super.onPrepared(mp);
        removeCallbacks(positionRecorder);
        post(positionRecorder);
    }
}
