/*
 * Switches the video-buy page between full screen and normal. Full screen forces landscape, hides
 * the status bar, stretches the player container to match parent and hides every sibling of the
 * player's parent view. Leaving restores portrait, the given video height and each sibling's saved
 * visibility. The view holder's isFullScreen flag is the shared state that lets each direction act
 * only once.
 */
package com.weltetia.app.mall.faxianV2.common.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.weltetia.app.mall.faxianV2.view.viewholder.VideoBuyViewHolder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 视频购页的全屏：横屏、去掉状态栏，播放器占满屏幕，其余内容隐藏；退出时还原竖屏和播放器的高度
 */
public class FullScreenHelper {

    private final Activity activity;
    private final VideoBuyViewHolder viewHolder;
    private final int videoHeight;
    private final String pageId;
    /** 进入全屏前页面各部分的可见性，退出时还原 */
    private int[] shownBefore = new int[0];

    public FullScreenHelper(Activity activity, VideoBuyViewHolder viewHolder, int videoHeight, String pageId) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.videoHeight = videoHeight;
        this.pageId = pageId;
    }

    public void enterFullScreen() {
        // A repeat call while already full screen does nothing, so the click is reported once per
        // entry.
        if (viewHolder.isFullScreen) {
            return;
        }
        change(true);
        JDMtaUtils.onClickWithPageId(activity, "Discover_VideoFullScreen", activity.getClass().getName(), "", pageId);
    }

    public void exitFullScreen() {
        if (viewHolder.isFullScreen) {
            change(false);
        }
    }

    private void change(boolean full) {
        viewHolder.isFullScreen = full;
        activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        viewHolder.playerContainer.getLayoutParams().height = full ? ViewGroup.LayoutParams.MATCH_PARENT : videoHeight;
        viewHolder.playerContainer.requestLayout();
        // Assumes the player container sits two levels below the page view; the children at that
        // level are the ones hidden and restored.
        ViewGroup page = (ViewGroup) viewHolder.playerContainer.getParent().getParent();
        View playerRoot = (View) viewHolder.playerContainer.getParent();
        if (full) {
            // The snapshot is sized to the child count at entry; if children are added while full
            // screen, the loop's length check leaves the extra ones untouched on exit.
            shownBefore = new int[page.getChildCount()];
        }
        for (int i = 0; i < page.getChildCount() && i < shownBefore.length; i++) {
            View child = page.getChildAt(i);
            if (child != playerRoot) {
                if (full) {
                    // Visibility is saved before hiding, so a view that was already GONE or
                    // INVISIBLE stays that way after exit.
                    shownBefore[i] = child.getVisibility();
                }
                child.setVisibility(full ? View.GONE : shownBefore[i]);
            }
        }
        // With no player, only the layout and window change.
        if (viewHolder.player != null) {
            viewHolder.player.setUiFullScreenState(full);
        }
    }
}
