/*
 * Hides the red point on the personal tab button. It does nothing unless both the main frame
 * activity and its personal tab button are present; the manager field is stored but not read.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.event.FrameActivityHolder;

final class PersonalRedPointHider implements Runnable {
    final RedPointManager manager;

    PersonalRedPointHider(RedPointManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        FrameActivityHolder.getInstance();
        // Both checks are needed because the button is fetched statically from MainFrameActivity
        // and can be null even when the activity exists.
        if (FrameActivityHolder.getMainFrameActivity() != null
                && MainFrameActivity.getPersonalTabButton() != null) {
            MainFrameActivity.getPersonalTabButton().setRedPointVisible(false);
        }
    }
}
