/*
 * Turns off the bottom red point through the TabRedPointState that MainFrameActivity exposes. It
 * skips silently when there is no main frame activity or no state object; the manager field is
 * kept but unused here.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.app.mall.utils.frame.TabBarButton;

final class TabRedPointHider implements Runnable {
    final RedPointManager manager;

    TabRedPointHider(RedPointManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        FrameActivityHolder.getInstance();
        // Only the activity is checked here; the state object is fetched once into a local and
        // null-checked separately before use.
        if (FrameActivityHolder.getMainFrameActivity() != null ) {
            final TabBarButton.TabRedPointState redPointListener = MainFrameActivity.getTabRedPointState();
            if (redPointListener != null){
                redPointListener.setBottomRedPoint(false);
            }
        }
    }
}
