package com.weltetia.app.mall.videolive.help;

import android.view.SurfaceHolder;

/**
 * The recorded video's surface: it plays while there is a surface to show it and pauses while there is none.
 */
class VodSurfaceCallback implements SurfaceHolder.Callback {
    final JDVodVideoView view;

    VodSurfaceCallback(JDVodVideoView view) {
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
