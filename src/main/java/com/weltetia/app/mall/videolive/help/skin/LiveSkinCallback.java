package com.weltetia.app.mall.videolive.help.skin;

/**
 * What the live room's skin tells its room: the room is loaded (its stream can play), or it can't be shown; a message
 * to show, a chat line to send, and the number of likes tapped in the last second.
 */
public interface LiveSkinCallback {
    void onRoomLoaded();

    void onRoomError(String message);

    void showMessage(String message);

    void sendComment(String content);

    void sendThumbs(int count);
}
