/*
 * Stand-in for the LeCloud video SDK (com.lecloud.sdk), which is not served by any registry. Its
 * cloud media service can't be had here: a plain stand-in written from this app's calls, playing
 * through android.media.MediaPlayer.
 */
package com.lecloud.sdk.player;

/**
 * A player. Status: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed,
 * -1 error.
 */
public interface IMediaDataPlayer {

    void start();

    void pause();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    int getStatus();

    /** Plays the stream of the given rate, from the rates that the media data offered. */
    void setDataSourceByRate(String rate);

    void release();
}
