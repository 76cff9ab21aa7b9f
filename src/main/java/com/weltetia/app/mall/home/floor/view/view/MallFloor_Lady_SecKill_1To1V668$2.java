/*
 * Click listener that passes each tap to the outer floor's onClickTopTitle, using the element
 * captured when the listener was built rather than one looked up at click time.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.model.FloorElement;

final class MallFloor_Lady_SecKill_1To1V668$2 implements android.view.View.OnClickListener
{
    final MallFloor_Lady_SecKill_1To1V668 outer;
    final FloorElement leftElement;

    MallFloor_Lady_SecKill_1To1V668$2(MallFloor_Lady_SecKill_1To1V668 outer, FloorElement leftElement)
    {
        this.outer = outer;
        this.leftElement = leftElement;
    }

    @Override
    public void onClick(View view)
    {
        outer.onClickTopTitle(leftElement);
    }
}
