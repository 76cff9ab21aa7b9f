/*
 * Contract for playback control, returned by getVideoPlayerControl in both video views. It defines
 * start, pause, seek and query operations, integer playback state codes, and a chainable
 * PlayerOptions holder for decoder, live-stream and buffering settings.
 */
package com.jd.vrplayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IVideoPlayerControl {
    /**
     * Starts playback of url with the given options, while the no-argument startPlay plays a
     * source already set through setDataSource.
     */
    public void startPlay(PlayerOptions options, String url);

    abstract public void setDataSource(String path);

    public void startPlay();

    abstract public void pausePlay();

    public void stopPlay();

    abstract public void resumePlay();

    public long getDuration();

    public int getBufferPercentage();

    abstract public void seekTo(long millisecond);

    public long getPosition();

    public void setOptions(final PlayerOptions options);

    abstract public boolean isPlaying();

    /**
     * Expected to return one of the STATE_ constants below.
     */
    int getCurrentState();

    boolean isSupport();

    IMediaPlayer getMediaPlayer();

    /**
     * Error is -1 so it stays apart from the ordered states from 0 (idle) to 5 (completed).
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAY_COMPLETED = 5;

    /**
     * Every setter returns this, so settings can be chained, as in new
     * PlayerOptions().setLive(false).setMaxLiveDelay(3000). Fields not set keep the defaults
     * below.
     */
    public static class PlayerOptions {
        private boolean usingMediaCodec = true;

        private boolean live = true;

        private boolean usingPacketBuffering = true;

        /**
         * Default watermark of 500 milliseconds.
         */
        private int waterMarkMillisecond = 500;

        /**
         * 50 * 1024 = 51200 bytes by default.
         */
        private int waterMarkBytes = 50 * 1024;

        /**
         * Default of 2000, the same unit as the millisecond watermark.
         */
        private int maxLiveDelay = 2000;

        public boolean isUsingMediaCodec() {
            return usingMediaCodec;
        }

        public PlayerOptions setUsingMediaCodec(boolean usingMediaCodec) {
            this.usingMediaCodec = usingMediaCodec;
            return this;
        }

        public boolean isLive() {
            return live;
        }

        public PlayerOptions setLive(boolean live) {
            this.live = live;
            return this;
        }

        public boolean isUsingPacketBuffering() {
            return usingPacketBuffering;
        }

        public PlayerOptions setUsingPacketBuffering(boolean usingPacketBuffering) {
            this.usingPacketBuffering = usingPacketBuffering;
            return this;
        }

        public int getWaterMarkMillisecond() {
            return waterMarkMillisecond;
        }

        public PlayerOptions setWaterMarkMillisecond(int waterMarkMillisecond) {
            this.waterMarkMillisecond = waterMarkMillisecond;
            return this;
        }

        public int getWaterMarkBytes() {
            return waterMarkBytes;
        }

        public PlayerOptions setWaterMarkBytes(int waterMarkBytes) {
            this.waterMarkBytes = waterMarkBytes;
            return this;
        }

        public int getMaxLiveDelay() {
            return maxLiveDelay;
        }

        public PlayerOptions setMaxLiveDelay(int ddMaxLiveDelay) {
            this.maxLiveDelay = ddMaxLiveDelay;
            return this;
        }
    }

}
