/*
 * Posted when the $4 listener's animation ends; it sets the outer flipperRunnable to animation
 * type 1 and schedules it on the outer handler 1500 ms later.
 */
package com.weltetia.app.mall.home.floor.view.view;

class MallFloor_Lady_SecKill_1To1V668$4$2
    implements Runnable
{
    final MallFloor_Lady_SecKill_1To1V668$4 parent;

    MallFloor_Lady_SecKill_1To1V668$4$2(MallFloor_Lady_SecKill_1To1V668$4 parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.outer.flipperRunnable.setAnimType(1);
        parent.outer.handler.postDelayed(parent.outer.flipperRunnable, 1500L);
    }
}
