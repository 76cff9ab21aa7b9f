/*
 * Hides the new-tip marker on the red-point state of the tab at index 2. It does nothing when no
 * main frame activity is registered or no state exists. RedPointManager posts it when
 * checkFaxianRedPoint returns false.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.app.mall.utils.frame.TabBarButton;

class FaxianRedPointHideRunnable implements Runnable {
    final RedPointManager owner;

    FaxianRedPointHideRunnable(RedPointManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainFrameActivity mainFrameActivity = FrameActivityHolder.getMainFrameActivity();
        if (mainFrameActivity != null) {
            TabBarButton.RedPointState faxianRedPoint = MainFrameActivity.getFaxianRedPointState();
            if (faxianRedPoint != null) {
                faxianRedPoint.setNewTipVisible(false);
            }
        }
    }
}
