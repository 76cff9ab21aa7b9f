/*
 * Animation listener that mirrors $4 by posting its work to the outer handler. On start it posts
 * $5$1, which records page 2 and calls checkAnimTimes. On end it posts $5$2, which sets type 0,
 * marks the animation finished and resets the flipper view. Repeat events are ignored.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.animation.Animation;

final class MallFloor_Lady_SecKill_1To1V668$5 implements android.view.animation.Animation.AnimationListener
{
    final MallFloor_Lady_SecKill_1To1V668 outer;

    MallFloor_Lady_SecKill_1To1V668$5(MallFloor_Lady_SecKill_1To1V668 outer)
    {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        outer.handler.post(new MallFloor_Lady_SecKill_1To1V668$5$2(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        outer.handler.post(new MallFloor_Lady_SecKill_1To1V668$5$1(this));
    }
}
