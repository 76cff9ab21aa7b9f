/*
 * Stand-in for the ijkplayer video library (tv.danmaku.ijk), which is not served by any registry.
 * Written from this app's calls only; it plays through android.media.MediaPlayer.
 */
package tv.danmaku.ijk.media.example.widget.media;

/**
 * What a video view tells about its playback, and the options it plays with.
 */
public interface IPlayerControl {

    enum PlayerState {
        STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED, STATE_COMPLETED, STATE_ERROR
    }

    /**
     * Playback events. Callers take the ones they need; the others do nothing.
     */
    interface OnPlayerStateListener {
        default void onPlayerStateChanged(PlayerState playerState) {
        }

        default void onCreatePlayer() {
        }

        default void onPrepared(long duration) {
        }

        default void onCompletion() {
        }

        default void onSeekComplete() {
        }

        default void onVideoSizeChanged(int width, int height) {
        }

        /** Returns true when the error is handled. */
        default boolean onError(int what, int extra) {
            return false;
        }

        default boolean onPlayerError(int what, int extra) {
            return false;
        }

        default boolean onInfo(int what, int extra) {
            return false;
        }

        default boolean onPlayerInfo(int what, int extra) {
            return false;
        }
    }

    class PlayerOptions {
        final boolean mIsLive;
        boolean mRequestAudioFocus = true;
        float mVolume = -1f;

        public PlayerOptions(boolean isLive) {
            mIsLive = isLive;
        }

        public PlayerOptions setIsRequestAudioFocus(boolean requestAudioFocus) {
            mRequestAudioFocus = requestAudioFocus;
            return this;
        }

        /** 0 to 1; a negative value leaves the system volume. */
        public PlayerOptions setVolume(float volume) {
            mVolume = volume;
            return this;
        }
    }
}
