/*
 * When the small-window manager returns to the big view, the player goes back into the page's
 * player container at index 0, filling it. The root layout given at construction is then made
 * visible.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltetia.common.widget.videosmallwindow.SmallWindowManager;
import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * 回到大窗：播放器放回页面的播放区（在播放区里的其他视图之下），并显示播放区
 */
class SmallWindowCallback implements SmallWindowManager.Callback {
    final VideoBuyActivity activity;
    final LinearLayout root;

    SmallWindowCallback(VideoBuyActivity activity, LinearLayout root) {
        this.activity = activity;
        this.root = root;
    }

    @Override
    public void onShowBig(AutoReportPlayer player) {
        // Index 0 puts the player first among the container's children, so views already there are
        // drawn above it.
        activity.viewHolder.playerContainer.addView(player, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.setVisibility(View.VISIBLE);
    }
}
