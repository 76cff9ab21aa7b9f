/*
 * Maps device orientation to full screen. Landscape enters full screen only while a player exists
 * and is playing, and portrait always asks to exit.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Context;

import com.weltetia.app.mall.faxianV2.common.helper.OrientationListener;

/**
 * 手机转到横屏时，正在播放的视频进入全屏；转回竖屏时退出全屏
 */
class RotateListener extends OrientationListener {
    final VideoBuyActivity activity;

    RotateListener(Context context, VideoBuyActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onLandscape() {
        // A paused or missing player stays in the normal layout when the device turns to
        // landscape.
        if (activity.viewHolder.player != null && activity.viewHolder.player.isPlaying()) {
            activity.fullScreenHelper.enterFullScreen();
        }
    }

    @Override
    protected void onPortrait() {
        activity.fullScreenHelper.exitFullScreen();
    }
}
