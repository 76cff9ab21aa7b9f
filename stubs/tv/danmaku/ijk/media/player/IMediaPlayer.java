/*
 * Stand-in for the ijkplayer video library (tv.danmaku.ijk), which is not served by any registry.
 * Written from this app's calls only; it plays through android.media.MediaPlayer.
 */
package tv.danmaku.ijk.media.player;

/**
 * A media player's error codes, the same as android.media.MediaPlayer's.
 */
public interface IMediaPlayer {

    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_SERVER_DIED = 100;
}
