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
     * Keyboard hidden passes 0 to postDelayedInt and clears the soft-input flag; keyboard shown
     * passes 8.
     */
    @Override
    public final void onHide()
    {
        activity.postDelayedInt(0);
        activity.setInputSoftVisible(false);
    }

    @Override
    public final void onShow()
    {
        activity.postDelayedInt(8);
    }

}
