package com.weltetia.app.mall.videolive.help;

import android.view.SurfaceHolder;

/**
 * The live view's surface: the stream plays while there is a surface to show it (the room, the small window) and
 * pauses while there is none.
 */
class LiveSurfaceCallback implements SurfaceHolder.Callback {
    final JDLiveVideoView view;

    LiveSurfaceCallback(JDLiveVideoView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        view.onResume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.onPause();
    }
}
