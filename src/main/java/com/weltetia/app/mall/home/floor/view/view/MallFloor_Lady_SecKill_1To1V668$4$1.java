/*
 * Posted from the $4 listener's animation start; it sets the outer floor's animPage to 1 and sets
 * its hasShowSecond flag.
 */
package com.weltetia.app.mall.home.floor.view.view;

class MallFloor_Lady_SecKill_1To1V668$4$1
    implements Runnable
{
    final MallFloor_Lady_SecKill_1To1V668$4 parent;

    MallFloor_Lady_SecKill_1To1V668$4$1(MallFloor_Lady_SecKill_1To1V668$4 parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.outer.animPage = 1;
        parent.outer.hasShowSecond = true;
    }
}
