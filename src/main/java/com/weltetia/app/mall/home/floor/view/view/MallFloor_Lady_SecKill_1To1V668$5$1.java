/*
 * Posted when the $5 listener's animation starts; it sets animPage to 2 and sets hasShowFirst, and
 * only then calls checkAnimTimes, so that call sees both updated fields.
 */
package com.weltetia.app.mall.home.floor.view.view;

class MallFloor_Lady_SecKill_1To1V668$5$1
    implements Runnable
{
    final MallFloor_Lady_SecKill_1To1V668$5 parent;

    MallFloor_Lady_SecKill_1To1V668$5$1(MallFloor_Lady_SecKill_1To1V668$5 parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.outer.animPage = 2;
        parent.outer.hasShowFirst = true;
        parent.outer.checkAnimTimes();
    }
}
