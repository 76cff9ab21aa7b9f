package com.weltetia.app.mall.videolive.help.skin;

/**
 * What the live room's skin tells its room: the room is loaded (its stream can play), or it can't be shown.
 */
public interface LiveSkinCallback {
    void onRoomLoaded();

    void onRoomError(String message);
}
