/*
 * Animation listener that does its work only by posting to the outer handler. On start it posts
 * $4$1, which records page 1. On end it posts $4$2, which queues the flipper with type 1 after
 * 1500 ms. Repeat events are ignored.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.animation.Animation;

final class MallFloor_Lady_SecKill_1To1V668$4 implements android.view.animation.Animation.AnimationListener
{
    final MallFloor_Lady_SecKill_1To1V668 outer;

    MallFloor_Lady_SecKill_1To1V668$4(MallFloor_Lady_SecKill_1To1V668 outer)
    {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        outer.handler.post(new MallFloor_Lady_SecKill_1To1V668$4$2(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        outer.handler.post(new MallFloor_Lady_SecKill_1To1V668$4$1(this));
    }
}
