/*
 * Stand-in for the LeCloud video SDK (com.lecloud.sdk), which is not served by any registry. Its
 * cloud media service can't be had here: a plain stand-in written from this app's calls, playing
 * through android.media.MediaPlayer.
 */
package com.lecloud.sdk.videoview.base;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lecloud.sdk.player.IMediaDataPlayer;
import com.lecloud.sdk.player.MediaDataPlayer;
import com.lecloud.sdk.surfaceview.impl.BaseSurfaceView;

/**
 * A video view: a surface and a player. Sub classes choose the surface in prepareVideoSurface()
 * and hear the player's events in notifyPlayerEvent().
 */
public class BaseVideoView extends RelativeLayout {

    protected final Context context;
    protected IMediaDataPlayer player;
    protected SurfaceHolder.Callback surfaceCallback;
    private View mVideoView;
    private boolean mResumed = true;

    public BaseVideoView(Context context) {
        super(context);
        this.context = context;
        player = new MediaDataPlayer(context, new MediaDataPlayer.EventListener() {
            @Override
            public void onPlayerEvent(int event, Bundle bundle) {
                notifyPlayerEvent(event, bundle);
            }
        });
    }

    /**
     * The surface is made once the view is shown, after sub classes have set their fields.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVideoView == null) {
            prepareVideoSurface();
        }
    }

    protected void prepareVideoSurface() {
        setVideoView(new BaseSurfaceView(context));
    }

    protected void setVideoView(View view) {
        if (mVideoView != null) {
            removeView(mVideoView);
        }
        mVideoView = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, 0, params);
        if (view instanceof SurfaceView) {
            ((SurfaceView) view).getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    ((MediaDataPlayer) player).setDisplay(holder);
                    if (surfaceCallback != null) {
                        surfaceCallback.surfaceCreated(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    if (surfaceCallback != null) {
                        surfaceCallback.surfaceChanged(holder, format, width, height);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    ((MediaDataPlayer) player).setDisplay(null);
                    if (surfaceCallback != null) {
                        surfaceCallback.surfaceDestroyed(holder);
                    }
                }
            });
        }
    }

    public View getSurfaceView() {
        return mVideoView;
    }

    /**
     * A prepared stream (208) starts at once unless the view is paused.
     */
    protected void notifyPlayerEvent(int event, Bundle bundle) {
        if (event == 208 && mResumed) {
            player.start();
        }
    }

    public void retry() {
        ((MediaDataPlayer) player).replay();
    }

    public void onResume() {
        mResumed = true;
        player.start();
    }

    public void onPause() {
        mResumed = false;
        player.pause();
    }

    public void onDestroy() {
        player.release();
    }
}
