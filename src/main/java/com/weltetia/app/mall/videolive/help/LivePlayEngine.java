package com.weltetia.app.mall.videolive.help;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.lecloud.sdk.videoview.base.BaseVideoView;

/**
 * Plays a live room's stream in its live video view JDLiveVideoView (on the LeCloud stand-in in stubs/) and follows the room's life.
 */
public class LivePlayEngine {
    private BaseVideoView videoView;

    public LivePlayEngine(Context context) {
        videoView = new JDLiveVideoView(context);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BaseVideoView getVideoView() {
        return videoView;
    }

    /** The view fills its container again in the new orientation. */
    public void onConfigurationChanged(Configuration newConfig) {
        if (videoView != null) {
            videoView.requestLayout();
        }
    }

    public void onResume() {
        if (videoView != null) {
            videoView.onResume();
        }
    }

    public void onStop() {
        if (videoView != null) {
            videoView.onPause();
        }
    }

    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
    }
}
