/*
 * Runs one tick of the announcement rotation. It stops when its AnnouncementFloor is paused or has
 * no UI; otherwise it refreshes the floor every getRotateTime ticks and reposts itself after
 * getStartDelayTime.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.home.floor.model.entity.AnnouncementFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.MallFloorJumpUI;
import com.weltetia.corelib.utils.Log;

final class RotateTask implements Runnable {
    final AnnouncementFloor owner;

    RotateTask(AnnouncementFloor announcementFloor) {
        this.owner = announcementFloor;
    }

    @Override
    public final void run() {
        MallFloorJumpUI mallFloorJumpUI = (MallFloorJumpUI) this.owner.getUI();
        if (this.owner.mIsPause || mallFloorJumpUI == null) {
            // stop rotating; the next resume reschedules the task
            this.owner.active = true;
            this.owner.scheduled = false;
            return;
        }
        // With rotateTime 3 the counter runs 1, 2, 3; the third tick refreshes and the counter is
        // back to 1 after the increment.
        if (this.owner.rotateCounter % ((AnnouncementFloorEntity) this.owner.entity).getRotateTime() == 0) {
            this.owner.rotateCounter = 0;
            try {
                mallFloorJumpUI.refreshFloor();
            } catch (Exception e) {
                // A failed refresh sets mIsPause, so the next tick, still reposted below, ends the
                // chain.
                this.owner.mIsPause = true;
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        this.owner.rotateCounter++;
        mallFloorJumpUI.runAfterDelay(this, ((AnnouncementFloorEntity) this.owner.entity).getStartDelayTime());
    }
}
