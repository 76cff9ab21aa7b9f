/*
 * Shows the red dot on the personal tab button. RedPointManager posts it when
 * checkPersonalRedPoint returns true. Both the activity and the button are null-checked.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.event.FrameActivityHolder;

class PersonalRedPointShowRunnable implements Runnable {
    final RedPointManager owner;

    PersonalRedPointShowRunnable(RedPointManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainFrameActivity mainFrameActivity = FrameActivityHolder.getMainFrameActivity();
        if (mainFrameActivity != null && MainFrameActivity.getPersonalTabButton() != null) {
            MainFrameActivity.getPersonalTabButton().setRedPointVisible(true);
        }
    }
}
