/*
 * Tracks whether an externally driven drag is in progress, using a flag that start sets and stop
 * clears, and clamps drag positions to a range.
 */
package com.weltetia.app.mall.home.floor.animation.drag;

/**
 * 由外部（引导动画）驱动的拖动：是否进行中，以及拖动位置的范围限制
 */
public class DragAnimator {

    private boolean running = false;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 把位置限制在 [min, max] 内，max 小于 min 时取 min
     */
    public int clamp(int value, int min, int max) {
        // Example: clamp(5, 10, 0) first lowers 5 to the max of 0, then raises it to the min of
        // 10.
        if (value > max) {
            value = max;
        }
        return value < min ? min : value;
    }
}
