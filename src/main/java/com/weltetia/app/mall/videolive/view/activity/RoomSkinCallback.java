package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.app.mall.videolive.help.LivePlayEngine;
import com.weltetia.app.mall.videolive.help.skin.LiveSkinCallback;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Once the room is loaded its video plays under the skin; a room that can't be loaded closes. The skin's chat
 * lines and likes go to the room's live.
 */
class RoomSkinCallback implements LiveSkinCallback {
    final VideoLiveRoomActivity activity;

    RoomSkinCallback(VideoLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomLoaded() {
        if (VideoLiveRoomActivity.playEngine == null && activity.videoContainer != null) {
            VideoLiveRoomActivity.playEngine = new LivePlayEngine(activity);
            activity.videoContainer.addView(VideoLiveRoomActivity.playEngine.getVideoView(), 0);
        }
    }

    @Override
    public void onRoomError(String message) {
        ToastUtils.shortToast(activity, message);
        activity.finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.shortToast(activity, message);
    }

    @Override
    public void sendComment(String content) {
        if (VideoLiveRoomActivity.skinEngine != null) {
            VideoLiveRoomActivity.skinEngine.sendComment(content);
        }
    }

    @Override
    public void sendThumbs(int count) {
        if (VideoLiveRoomActivity.skinEngine != null) {
            VideoLiveRoomActivity.skinEngine.sendThumbs(count);
        }
    }
}
