/*
 * Touch listener for the guide overlay that removes the guide view when a finger lifts.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.MotionEvent;
import android.view.View;

final class GuideViewTouchListener implements android.view.View.OnTouchListener
{
    final NewAddressBaseActivity activity;

    GuideViewTouchListener(NewAddressBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                activity.removeGuideView();
                break;
        }
        // Returning true for every action consumes all touches, so views under the guide receive
        // none while it is attached.
        return true;
    }

}
