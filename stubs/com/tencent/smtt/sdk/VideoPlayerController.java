/*
 * Stand-in for the Tencent X5 SDK's video player host (com.tencent.smtt.sdk), which no registry
 * serves. Written from the calls of the first commit's VideoManager and VideoActivity: it plays
 * the video in VideoActivity with the system VideoView instead of the X5 video plug-in.
 */
package com.tencent.smtt.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

final class VideoPlayerController {

    /** Codes that VideoActivity reports: 1 stop, 2 resume, 3 pause, 4 destroy. */
    static final int ACTIVITY_STOP = 1;
    static final int ACTIVITY_RESUME = 2;
    static final int ACTIVITY_PAUSE = 3;
    static final int ACTIVITY_DESTROY = 4;

    private final Context mContext;
    private boolean mReady;
    private Bundle mPendingVideo;
    private Activity mActivity;
    private VideoView mVideoView;

    VideoPlayerController(Context context) {
        mContext = context;
    }

    /**
     * The system player is always there, so preparing makes the controller ready.
     */
    void prepare() {
        mReady = true;
    }

    boolean isReady() {
        return mReady;
    }

    /**
     * Shows the video named by "videoUrl". From VideoActivity itself (call mode 1) it shows when
     * that screen resumes; from elsewhere VideoActivity is started for it.
     */
    void openVideo(Bundle extras, VideoManager manager) {
        mPendingVideo = extras;
        if (extras.getInt("callMode") != 1) {
            Intent intent = new Intent(mContext, VideoActivity.class);
            intent.putExtra("extraData", new Bundle(extras));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    void notifyActivity(Activity activity, int code) {
        switch (code) {
            case ACTIVITY_RESUME:
                mActivity = activity;
                if (mPendingVideo != null) {
                    showVideo(activity, mPendingVideo.getString("videoUrl"));
                    mPendingVideo = null;
                } else if (mVideoView != null) {
                    mVideoView.start();
                }
                break;
            case ACTIVITY_PAUSE:
            case ACTIVITY_STOP:
                if (mVideoView != null && activity == mActivity) {
                    mVideoView.pause();
                }
                break;
            case ACTIVITY_DESTROY:
                if (activity == mActivity) {
                    if (mVideoView != null) {
                        mVideoView.stopPlayback();
                    }
                    mVideoView = null;
                    mActivity = null;
                }
                break;
        }
    }

    private void showVideo(Activity activity, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            activity.finish();
            return;
        }
        mVideoView = new VideoView(activity);
        mVideoView.setMediaController(new MediaController(activity));
        activity.setContentView(mVideoView);
        mVideoView.setVideoURI(Uri.parse(videoUrl));
        mVideoView.start();
    }

    /**
     * The user changed: a video still waiting for its screen is not shown to the new user.
     */
    void onUserStateChanged() {
        mPendingVideo = null;
    }
}
