/*
 * Delayed check that a ModuleFragment's scroll view has come to rest. When it has, the loaded flag
 * is cleared and a scroll-stop FloorEvent carrying the module's bid, scroll offset and view height
 * is posted on the default EventBus.
 */
package com.weltetia.common.channel.view.activity;

import com.weltetia.common.channel.common.event.FloorEvent;

import de.greenrobot.event.EventBus;

final class ModuleScrollStopRunnable implements Runnable {
    final ModuleFragment fragment;

    ModuleScrollStopRunnable(ModuleFragment moduleFragment) {
        this.fragment = moduleFragment;
    }

    @Override
    public final void run() {
        // Scrolling has stopped when the position is unchanged since the last scroll event
        if (this.fragment.scrollView != null && this.fragment.loadCount == this.fragment.scrollView.getScrollY()) {
            this.fragment.loaded = false;
            EventBus.getDefault().post(new FloorEvent("channel_module_scroll_stop", this.fragment.bid, this.fragment.scrollView.getScrollY(), this.fragment.scrollView.getHeight()));
        }
    }
}
