/*
 * Turns the recorded video's skin controls into player calls and click reports. A play or pause
 * toggles the view based on the player's status and logs an event named from the view's rate
 * suffix. A seek first marks the view as seeking, then moves the player to a share of its
 * duration.
 */
package com.weltetia.app.mall.videolive.help;

import android.content.Context;

import com.weltetia.app.mall.videolive.view.activity.VideoLiveRoomActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The recorded video's skin controls its player: play and pause (status 3 is playing), and a seek to a fraction
 * of the video.
 */
class SkinListener implements PlayerControlListener {
    final JDVodVideoView view;
    final Context context;

    SkinListener(JDVodVideoView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void togglePlay() {
        boolean playing = view.getPlayer().getStatus() == 3;
        if (playing) {
            view.onPause();
        } else {
            view.onResume();
        }
        // The event name follows the state before the toggle, so pausing a playing video logs the
        // pause event.
        JDMtaUtils.onClick(context, JDVodVideoView.getRateSuffix(view, view.skin.getPosition())
                        + (playing ? "LiveVideo_Pause" : "LiveVideo_Play"),
                VideoLiveRoomActivity.class.getSimpleName(), view.skin.getMtaParam());
    }

    @Override
    public void onSeekStart() {
        JDVodVideoView.markSeeking(view, true);
    }

    @Override
    public void onSeekTo(float fraction) {
        // Example: 0.25 of a duration of 200000 seeks to 200000 × 0.25 = 50000.
        view.getPlayer().seekTo((long) (fraction * view.getPlayer().getDuration()));
        JDVodVideoView.saveCurrentPosition(view);
    }
}
