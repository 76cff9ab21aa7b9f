/*
 * Performs one tick of the announcement rotation. It stops when the presenter is paused or has no
 * UI; otherwise it flips on every rotate-time-th tick and reposts itself after the start delay.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.view.baseUI.IMallAnnouncementFloorUI;
import com.weltetia.corelib.utils.Log;

class AnnouncementRotateTask implements Runnable{
    final AnnouncementFloorPresenter presenter;

    AnnouncementRotateTask(AnnouncementFloorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        IMallAnnouncementFloorUI ui = presenter .getUI() ;
        // Stopping sets isActive back to true and clears runnableScheduled, which lets the next
        // onResume post a fresh loop.
        if (presenter .mIsPause||ui==null){
            presenter .isActive  = true;
            presenter.runnableScheduled = false;
            return;
        }
        if (presenter .flipCounter % presenter .floorEntity.getRotateTime() ==0) {
            presenter .flipCounter = 0;
            try {
                ui .changeFlipper() ;
            } catch (Exception e) {
                // A failed flip marks the presenter paused, so the tick posted just below will
                // stop the loop.
                presenter .mIsPause  = true;
                if(Log.D)
                    e.printStackTrace();
            }
        }
        presenter .flipCounter++;
        ui .postDelayed(this, presenter .floorEntity.getStartDelayTime()) ;
    }
}
