package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;

/**
 * Posted task that copies the floor's visibility and the home page scroll state into the floor;
 * the work goes in safeRun, as SafeRunnable expects.
 */
final class MallFloor_Lady_SecKill_1To1V668$1 extends SafeRunnable
{
    final MallFloor_Lady_SecKill_1To1V668 outer;

    MallFloor_Lady_SecKill_1To1V668$1(MallFloor_Lady_SecKill_1To1V668 outer)
    {
        this.outer = outer;
    }

    @Override
    protected void safeRun()
    {
        // Refresh whether the floor is visible and whether the home page is scrolling
        outer.isShown = outer.isFloorDisplay();
        outer.isScrolling = JDHomeFragment.scrollState != 0;
    }
}
