/*
 * Posts a "home_scroll_stop" FloorEvent on the default EventBus, carrying the tracker's current
 * offsets, so subscribers react as if scrolling had just stopped there.
 */
package com.weltetia.app.mall.home.floor.common.utils;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.tracking.ScrollDepthTracker;

import de.greenrobot.event.EventBus;

/**
 * 首页楼层变了而页面没有滚动时（如切换Tab），像滚动停止时一样通知各楼层：显示出来的楼层上报曝光、开始播放。
 */
public class FloorPreloadHelper {

    public static void preload() {
        ScrollDepthTracker tracker = ScrollDepthTracker.getInstance();
        EventBus.getDefault().post(new FloorEvent("home_scroll_stop", tracker.getOffsetX(), tracker.getOffsetY()));
    }
}
