package com.weltetia.app.mall.videolive.help;

/**
 * What a played video's controls ask of its player: play or pause, and a seek (as a fraction of the video).
 */
public interface PlayerControlListener {
    void togglePlay();

    void onSeekStart();

    void onSeekTo(float fraction);
}
