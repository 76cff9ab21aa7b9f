/*
 * Stand-in for the LeCloud video SDK (com.lecloud.sdk), which is not served by any registry. Its
 * cloud media service can't be had here: a plain stand-in written from this app's calls, playing
 * through android.media.MediaPlayer.
 */
package com.lecloud.sdk.videoview.vod;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.vod.VideoHolder;
import com.lecloud.sdk.player.MediaDataPlayer;
import com.lecloud.sdk.videoview.base.BaseVideoView;

import java.util.ArrayList;

/**
 * A recorded video: its media data names the rates, and the first rate plays.
 */
public class VodVideoView extends BaseVideoView {

    public VodVideoView(Context context) {
        super(context);
    }

    /**
     * The media data ("data", a {@link VideoHolder}) came: its rates become the player's and
     * the first one opens.
     */
    protected void onInterceptVodMediaDataSuccess(int eventType, Bundle bundle) {
        VideoHolder data = bundle.getParcelable("data");
        if (data == null || data.getVtypes() == null || data.getVtypes().isEmpty()) {
            return;
        }
        ((MediaDataPlayer) player).setRateUrls(data.getVtypes());
        player.setDataSourceByRate(new ArrayList<String>(data.getVtypes().keySet()).get(0));
    }

    /**
     * No media data: nothing can play, so the player lets go.
     */
    protected void onInterceptMediaDataError(int eventType, Bundle bundle) {
        player.release();
    }
}
