/*
 * Keeps one shared player for a full-page video while the user leaves the page and comes back.
 * showSmall only records that the player was playing and may keep going. onStop pauses the player
 * unless that record is set, and onResume, when it is set, detaches the player from wherever it
 * sits and hands it to the callback to put back in the page. init swaps in a player and destory
 * releases it and drops the callback.
 */
package com.weltetia.common.widget.videosmallwindow;

import android.view.ViewGroup;

import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * 整页视频的小窗：离开页面去看商品时（showSmall），视频不停，继续播放；回到页面时（onResume）回到大窗，
 * 由回调把播放器放回页面。不在小窗时离开页面（onStop）暂停播放。destory 释放播放器。
 */
public class SmallWindowManager {

    public interface Callback {
        /** 把播放器放进页面的播放区 */
        void onShowBig(AutoReportPlayer player);
    }

    private static SmallWindowManager instance;

    private AutoReportPlayer player;
    private boolean smallEnabled;
    private Callback callback;
    private boolean smallShowing;

    public static synchronized SmallWindowManager getInstance() {
        if (instance == null) {
            instance = new SmallWindowManager();
        }
        return instance;
    }

    public void init(AutoReportPlayer player, boolean smallEnabled, Callback callback) {
        // Calling init again with the same player keeps it alive; only a player that is being
        // replaced is released.
        if (this.player != null && this.player != player) {
            this.player.release();
        }
        this.player = player;
        this.smallEnabled = smallEnabled;
        this.callback = callback;
        smallShowing = false;
    }

    public void showBig() {
        if (player == null) {
            return;
        }
        smallShowing = false;
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        callback.onShowBig(player);
    }

    public void showSmall() {
        if (player != null && smallEnabled && player.isPlaying()) {
            smallShowing = true;
        }
    }

    public boolean isSmallShowing() {
        return smallShowing;
    }

    public void onResume() {
        if (smallShowing) {
            showBig();
        }
    }

    public void onStop() {
        if (player != null && !smallShowing) {
            player.pause();
        }
    }

    public void destory() {
        if (player != null) {
            player.release();
        }
        player = null;
        callback = null;
        smallShowing = false;
    }
}
