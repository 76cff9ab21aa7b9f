/*
 * A live-stream video view that renders into its own BaseSurfaceView and connects that surface to
 * a LiveSurfaceCallback built with this view. Player events go to the base class first. For event
 * 206 the status code is read, and no further action follows.
 */
package com.weltetia.app.mall.videolive.help;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.lecloud.sdk.surfaceview.impl.BaseSurfaceView;
import com.lecloud.sdk.videoview.live.MobileLiveVideoView;

public class JDLiveVideoView extends MobileLiveVideoView implements PlayerEventListener {
    BaseSurfaceView surfaceView;

    public JDLiveVideoView(Context context) {
        super(context);
    }

    @Override
    protected void prepareVideoSurface() {
        // Each call makes a new surface, and getSurfaceView returns the most recent one.
        surfaceView = new BaseSurfaceView(context);
        surfaceCallback = surfaceHolderCallback;
        setVideoView(surfaceView);
    }

    @Override
    public final BaseSurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    protected void notifyPlayerEvent(int event, Bundle bundle) {
        super.notifyPlayerEvent(event, bundle);

        switch (event) {
            case 206:
                int code = bundle.getInt("status_code");
                break;
            default:
                break;

        }
    }

    protected SurfaceHolder.Callback surfaceHolderCallback = new LiveSurfaceCallback(this);
}
