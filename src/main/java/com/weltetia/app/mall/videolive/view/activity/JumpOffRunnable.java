package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.app.mall.videolive.help.LiveFloatView;

/**
 * The user left the room for another page: the playing video moves to the small window until the room shows again.
 */
class JumpOffRunnable implements Runnable {
    final VideoLiveRoomActivity activity;

    JumpOffRunnable(VideoLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VideoLiveRoomActivity.playEngine != null && VideoLiveRoomActivity.playEngine.getVideoView() != null
                && !activity.playerRemoved && !activity.isFinishing()) {
            activity.removePlayerView();
            VideoLiveRoomActivity.floatView = new LiveFloatView(activity, VideoLiveRoomActivity.playEngine.getVideoView());
            activity.playerRemoved = true;
        }
    }
}
