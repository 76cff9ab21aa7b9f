/*
 * Stand-in for the LeCloud video SDK (com.lecloud.sdk), which is not served by any registry. Its
 * cloud media service can't be had here: a plain stand-in written from this app's calls, playing
 * through android.media.MediaPlayer.
 */
package com.lecloud.sdk.videoview.live;

import android.content.Context;

import com.lecloud.sdk.videoview.base.BaseVideoView;

/**
 * A live stream's video view.
 */
public class MobileLiveVideoView extends BaseVideoView {

    public MobileLiveVideoView(Context context) {
        super(context);
    }
}
