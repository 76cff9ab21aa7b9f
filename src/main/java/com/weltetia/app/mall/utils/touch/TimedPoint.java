/*
 * A mutable screen point with public x and y, plus a counter that starts at zero and grows by one
 * on each tick().
 */
package com.weltetia.app.mall.utils.touch;

public final class TimedPoint {
    private int time;
    public int x;
    public int y;

    public TimedPoint() {
    }

    public TimedPoint(int x2, int y2) {
        this.x = x2;
        this.y = y2;
    }

    public final int getTime() {
        return this.time;
    }

    public final void tick() {
        this.time++;
    }
}
