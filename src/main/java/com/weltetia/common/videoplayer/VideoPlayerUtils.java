/*
 * Sets or clears FLAG_FULLSCREEN on the window of the Activity that hosts a given view, which
 * hides or restores the status bar.
 */
package com.weltetia.common.videoplayer;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 横屏全屏播放时隐藏状态栏，回到竖屏时恢复
 */
public class VideoPlayerUtils {

    /**
     * The view's context must itself be the Activity; any other Context makes the cast throw
     * ClassCastException.
     */
    public static void setActivityFullScreen(View videoView) {
        ((Activity) videoView.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setActivityNotFullScreen(View videoView) {
        ((Activity) videoView.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
