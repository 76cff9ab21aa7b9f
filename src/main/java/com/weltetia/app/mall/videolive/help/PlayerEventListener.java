package com.weltetia.app.mall.videolive.help;

/**
 * A player view that follows its page: it plays while the page is shown and lets go of the player with it.
 */
public interface PlayerEventListener {
    void onResume();

    void onPause();

    void onDestroy();
}
