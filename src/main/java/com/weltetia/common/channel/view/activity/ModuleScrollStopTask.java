/*
 * Delayed check paired with the scroll listener. If the scroll view's offset still equals the one
 * recorded at the last move, scrolling counts as stopped. The pending flag is then cleared and a
 * "channel_module_scroll_stop" event reports the offset and the view height.
 */
package com.weltetia.common.channel.view.activity;

import com.weltetia.common.channel.common.event.FloorListEvent;

import de.greenrobot.event.EventBus;

class ModuleScrollStopTask implements Runnable {

    final ModuleFragment fragment;

    ModuleScrollStopTask(ModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.scrollView != null) {
            // A changed offset does nothing here, and the flag stays set until a later run finds a
            // match.
            if (fragment.scrollOffset == fragment.scrollView.getScrollY()) {
                fragment.hasPendingRefresh = false;
                EventBus.getDefault().post(new FloorListEvent( "channel_module_scroll_stop",
                        fragment.bid, fragment.scrollView.getScrollY(), fragment.scrollView.getHeight()));
            }
        }
    }
}
