/*
 * Relays soft keyboard show and hide events to the order activity, making one postDelayedInt call
 * per event and holding no state of its own.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class FillOrderInputSoftListener implements OnInputSoftListener
{

    final NewFillOrderActivity activity;

    FillOrderInputSoftListener(NewFillOrderActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Keyboard hidden passes 0 to postDelayedInt; keyboard shown passes 8.
     */
    @Override
    public final void onHide()
    {
        activity.postDelayedInt(0);
    }

    @Override
    public final void onShow()
    {
        activity.postDelayedInt(8);
    }

}
