package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the video view back under the room's skin, out of the small window.
 */
class ShowViewRunnable implements Runnable {
    final VideoLiveRoomActivity activity;
    final View view;

    ShowViewRunnable(VideoLiveRoomActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (activity.videoContainer != null && view.getParent() == null) {
            activity.videoContainer.addView(view, 0);
        }
        view.setVisibility(View.VISIBLE);
    }
}
