/*
 * Surface callback that starts the splash video once its surface exists. It binds the media player
 * to the surface view's holder, sets splashData.jumpUrl as the data source and prepares the player
 * synchronously. Any exception ends the splash; surface changes and destruction are ignored.
 */
package com.weltetia.app.mall;

import android.view.SurfaceHolder;

import com.weltetia.corelib.utils.Log;

class SplashSurfaceCallback implements SurfaceHolder.Callback {
    final SplashFragment splashFragment;

    SplashSurfaceCallback(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Nothing happens when either the player or the surface view is null.
            if (splashFragment.mMediaPlayer != null && splashFragment.surfaceView != null) {
                splashFragment.mMediaPlayer.setDisplay(splashFragment.surfaceView.getHolder());//设置显示视频显示在SurfaceView上
                splashFragment.mMediaPlayer.setDataSource(splashFragment.splashData.jumpUrl);
                splashFragment.mMediaPlayer.prepare();
            }
        } catch (Exception e) {
            if (Log.E) e.printStackTrace();
            splashFragment.finishSplash();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
