/*
 * Playback operations shared by player and controls; seekTo takes a position in milliseconds, and
 * buffering is reported as a percentage.
 */
package com.weltetia.common.videoplayer;

/**
 * 视频播放控制：播放器的 View 实现它，控制栏和页面通过它操作播放
 */
public interface IVideoControl {
    void start();

    void pause();

    void stop();

    void seekTo(int msec);

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    int getBufferPercentage();
}
