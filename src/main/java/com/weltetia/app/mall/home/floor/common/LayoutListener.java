/*
 * Starts FloorScheduler playback once layout is known. On the first layout change where the
 * watched view has non-zero height while the scheduler is neither ready nor stopped, it marks
 * layout ready, saves the start point for flushPending and starts playback.
 */
package com.weltetia.app.mall.home.floor.common;

import android.view.View;

// 须在完成layout之后才进行调度
final class LayoutListener implements View.OnLayoutChangeListener {

    final FloorScheduler owner;
    final int startX;
    final int startY;

    LayoutListener(FloorScheduler owner, int startX, int startY) {
        this.owner = owner;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        if ((v.getHeight() != 0) && !owner.layoutReady && !owner.stopped) {
            owner.layoutReady = true;
            // 开始播放
            owner.lastStartX = startX;
            owner.lastStartY = startY;
            owner.startPlayback(startX, startY, -1);
        }
    }

}
