/*
 * Animates a wheel on a worker thread. Each step shifts every item one unit, signals the wheel's
 * handler with message 1 and sleeps 2 ms. A final step applies the leftover offset, signals again
 * and reports the first selected item to the select listener. The size of direction sets the
 * number of steps and its sign sets the way items move.
 */
package com.weltetia.app.mall.utils.ui;

import android.os.Message;

class ScrollAnimationTask implements Runnable {
    final WheelView wheelView;
    final int direction;

    ScrollAnimationTask(WheelView wheelView, int direction) {
        this.wheelView = wheelView;
        this.direction = direction;
    }

    @Override
    public void run() {
        // For example, direction -5 gives tick 5 and sign -1.
        int tick = direction > 0 ? direction : direction * -1;
        int sign = direction > 0 ? 1 : -1;
        
        while (true) {
            // tick drops before the check. With direction 5, tick runs 4, 3, 2, 1 for four unit
            // shifts, then hits 0 for a final offset of 0. Direction 0 makes tick -1 at once, and
            // the final offset becomes +1.
            tick--;
            if (tick <= 0) {
                // 最后一步：按剩余距离移动，然后通知选中项
                for(WheelView.WheelItem item : wheelView.items) {
                    item.offset(tick * sign);
                }
                
                Message message = new Message();
                message.what = 1;
                
                wheelView.handler.sendMessage(message);
                
                try {
                    // The sleep paces the steps; an interrupt only prints its trace and the
                    // animation keeps going.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                // Only the first selected item is reported, and nothing is reported when no
                // listener is set.
                for(WheelView.WheelItem item : wheelView.items) {
                    if (item.isSelected()) {
                        if (wheelView.selectListener != null) {
                            wheelView.selectListener.endSelect(item.id, item.text);
                        }
                        break;
                    }
                }
                return;
            }
            
            for(WheelView.WheelItem item : wheelView.items) {
                item.offset(1 * sign);
            }
            
            Message message = new Message();
            message.what = 1;
            
            wheelView.handler.sendMessage(message);
            
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
