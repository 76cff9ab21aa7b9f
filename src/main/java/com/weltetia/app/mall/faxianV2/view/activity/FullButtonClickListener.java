/*
 * Toggles full screen from the player's button, using the view holder's isFullScreen flag to
 * choose exitFullScreen or enterFullScreen.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 播放器的全屏按钮：进入或退出全屏
 */
class FullButtonClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;

    FullButtonClickListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewHolder.isFullScreen) {
            activity.fullScreenHelper.exitFullScreen();
        } else {
            activity.fullScreenHelper.enterFullScreen();
        }
    }
}
