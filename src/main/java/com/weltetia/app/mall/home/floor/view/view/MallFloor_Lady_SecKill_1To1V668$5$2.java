/*
 * Posted when the $5 listener's animation ends; it sets the flipper's animation type to 0, marks
 * animFinished and calls resetFlipperView, and it schedules no further flip.
 */
package com.weltetia.app.mall.home.floor.view.view;

class MallFloor_Lady_SecKill_1To1V668$5$2
    implements Runnable
{
    final MallFloor_Lady_SecKill_1To1V668$5 parent;

    MallFloor_Lady_SecKill_1To1V668$5$2(MallFloor_Lady_SecKill_1To1V668$5 parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.outer.flipperRunnable.setAnimType(0);
        parent.outer.animFinished = true;
        parent.outer.resetFlipperView();
    }
}
