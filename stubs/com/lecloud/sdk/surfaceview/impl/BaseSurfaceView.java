/*
 * Stand-in for the LeCloud video SDK (com.lecloud.sdk), which is not served by any registry. Its
 * cloud media service can't be had here: a plain stand-in written from this app's calls, playing
 * through android.media.MediaPlayer.
 */
package com.lecloud.sdk.surfaceview.impl;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface that a video view draws its video on.
 */
public class BaseSurfaceView extends SurfaceView {

    public BaseSurfaceView(Context context) {
        super(context);
    }
}
