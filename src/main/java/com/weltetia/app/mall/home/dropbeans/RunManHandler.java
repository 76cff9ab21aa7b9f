/*
 * Handler that moves the view to its next frame on each message 0 and sends itself another one
 * after FRAME_INTERVAL ms, until the view is idle or detached.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 跑男的逐帧动画：下拉中（非空闲）且在窗口上时每 100ms 换下一帧，空闲或离开窗口即停。
 */
final class RunManHandler extends Handler {

    static final long FRAME_INTERVAL = 100;

    final JdRunManView view;

    RunManHandler(JdRunManView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message other than 0 is ignored and doesn't continue the loop; idle or detached ends
        // it until a new message 0 is sent.
        if (msg.what != 0 || view.isIdle || !view.isViewAttach) {
            return;
        }
        if (!view.frames.isEmpty()) {
            // Wraps around: with 8 frames, position 7 becomes 0.
            view.currentPos = (view.currentPos + 1) % view.frames.size();
            view.invalidate();
        }
        // Resent even when there are no frames yet, so the loop keeps running until frames arrive.
        sendEmptyMessageDelayed(0, FRAME_INTERVAL);
    }
}
