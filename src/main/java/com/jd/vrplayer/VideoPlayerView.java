/*
 * A FrameLayout that shows video through a child RenderView centred inside it. A
 * MediaPlayerController is created only when its library is available, so the player control may
 * be null. Player state changes and render-surface events arrive through listener objects built
 * with a reference to this view. Those objects share the size fields and mainHandler, which runs
 * on the main looper, with the view. setRenderView swaps the child view and reapplies any known
 * video and surface sizes.
 */
package com.jd.vrplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    MediaPlayerController playerController;
    RenderView renderView;
    /**
     * Set by setVideoPlayerListener and may stay null when no listener was registered.
     */
    IVideoPlayerListener playerListener = null;

    /**
     * Zero means unknown; setRenderView applies a size only when both values are positive.
     */
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;

    final Handler mainHandler = new VideoPlayerHandler(this, Looper.getMainLooper());
    private final MediaPlayerController.PlayerStateListener playerStateListener = new VideoPlayerStateListener(this);
    private final RenderView.RenderCallback renderCallback = new VideoRenderCallback(this);

    public VideoPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
    }
    public void setVideoPlayerListener(IVideoPlayerListener listener) {
        playerListener = listener;
    }

    public IVideoPlayerControl getVideoPlayerControl() {
        // Returns null when the player library was unavailable at construction, so callers must
        // check before use.
        return playerController;
    }

    private void initView(Context context) {
        if (MediaPlayerController.isLibraryAvailable()) {
            playerController = new MediaPlayerController(context);
            playerController.setPlayerStateListener(playerStateListener);
        }
        // The sizes are still 0 here, so the new RenderView gets no size until events update them.
        setRenderView(new RenderView(getContext()));
        videoWidth = 0;
        videoHeight = 0;
        // Focus is requested so the view can receive key input straight after construction.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    private void setRenderView(RenderView v) {
        // Before the old view is removed, the player's surface holder is cleared so it stops
        // drawing into a surface that is about to go away.
        if (renderView != null) {
            if (playerController != null) {
                playerController.setSurfaceHolder((SurfaceHolder) null);
            }
            View renderUIView = renderView.getView();
            renderView.setRenderCallback(renderCallback);
            renderView = null;
            removeView(renderUIView);
        }

        if (v != null) {
            renderView = v;

            // A replacement view is given any sizes already known, so it does not wait for new
            // size events.
            if (videoWidth > 0 && videoHeight > 0) {
                renderView.setVideoSize(videoWidth, videoHeight);
            }
            if (surfaceWidth > 0 && surfaceHeight > 0) {
                renderView.setSurfaceSize(surfaceWidth, surfaceHeight);
            }
            View renderUIView = renderView.getView();
            // WRAP_CONTENT with CENTER gravity lets the render view size itself and sit in the
            // middle of the frame.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            renderUIView.setLayoutParams(lp);
            addView(renderUIView);

            // The callback is attached after addView, once the view is part of this layout.
            renderView.setRenderCallback(renderCallback);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
