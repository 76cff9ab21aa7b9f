/*
 * Forwards a list scroll in the discover pages to the shared bottom scroll trigger; it keeps no
 * state of its own.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import com.weltetia.common.widget.custom.DiscoverBottomScrollUtil;

/**
 * 发现页里列表滚动时通知页面底部的滚动联动（DiscoverBottomScrollUtil 上设置的触发器）
 */
public class FaxianScrollHelper {

    public static void onListScroll() {
        DiscoverBottomScrollUtil.getInstance().trigger();
    }
}
