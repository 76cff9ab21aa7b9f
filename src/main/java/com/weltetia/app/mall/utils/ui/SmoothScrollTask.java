/*
 * Scrolls a wheel on a worker thread in 10-unit steps up to five item heights, then settles the
 * scroll and snaps to an item.
 */
package com.weltetia.app.mall.utils.ui;

class SmoothScrollTask implements Runnable {
    final WheelView wheelView;
    final int direction;

    SmoothScrollTask(WheelView wheelView, int direction) {
        this.wheelView = wheelView;
        this.direction = direction;
    }

    @Override
    public void run() {
        int tick = 0;
        
        // For example, with unitHeight 30, tick takes 0, 10, … 140, each negated when direction ≤
        // 0. Each value follows a 5 ms sleep, and the loop exits with tick at 150.
        for(tick = 0; tick < wheelView.unitHeight * 5; tick+=10) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            wheelView.moveItemsAndRedraw(direction > 0 ? tick : tick * -1);
        }
        
        // tick is one step past the last value used, so 10 is taken back: 150 becomes 140, or -140
        // for the other direction.
        wheelView.settleScroll(direction > 0 ? (tick - 10) : (tick * -1 + 10));
        wheelView.snapToItem();
    }
}
