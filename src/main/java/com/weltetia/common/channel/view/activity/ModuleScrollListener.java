/*
 * Debounces vertical scrolling in the module fragment. The first movement posts a
 * "channel_module_on_scroll" event, and every movement records the current offset and reschedules
 * the fragment's refresh task 20 ms ahead.
 */
package com.weltetia.common.channel.view.activity;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.common.channel.common.event.FloorListEvent;

import de.greenrobot.event.EventBus;

class ModuleScrollListener implements PullScrollView.OnMyScrollListener {

    final ModuleFragment fragment;

    ModuleScrollListener(ModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int x, int y, int oldX, int oldY) {
        if (y != oldY) {
            // hasPendingRefresh stays true until the stop check sees an unchanged offset, so only
            // the first move of a scroll sends the event.
            if (!fragment.hasPendingRefresh) {
                EventBus.getDefault().post(new FloorListEvent( "channel_module_on_scroll", fragment.bid));
            }
            fragment.hasPendingRefresh = true;
            // Removing before posting keeps just one pending check. For example, moves at 0, 10
            // and 25 ms leave a single run at 45 ms.
            fragment.mHandler.removeCallbacks(fragment.refreshTask);
            fragment.scrollOffset = fragment.scrollView.getScrollY();
            fragment.mHandler.postDelayed(fragment.refreshTask, 20);
        }
    }
}
