/*
 * Reports a click on one channel spot through the analytics call and then opens the spot's target
 * through JumpUtil. The report names the channel's runtime class as the page and adds the
 * channel's page parameter. Reporting runs first, so the event is sent whatever the jump does
 * next.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 频道楼层里一处可点的地方：先上报点击（事件 eventName，参数为来源），再打开它的目标
 * （openApp 协议、网页地址或 des）。
 */
class ClickTrackListener implements View.OnClickListener {
    /**
     * The channel screen whose class name and page parameter go into every report.
     */
    final JDMobileChannel channel;
    final MyActivity activity;
    final String jumpType;
    final String target;
    final String source;
    final boolean isClickTab;
    final String absPos;
    final String currTab;
    final String floorId;
    final String titleId;
    final String eventName;
    final String jumpTo;
    final String param;

    ClickTrackListener(JDMobileChannel channel, MyActivity activity, String jumpType, String target, String source, boolean isClickTab,
            String absPos, String currTab, String floorId, String titleId, String eventName, String jumpTo, String param) {
        this.channel = channel;
        this.activity = activity;
        this.jumpType = jumpType;
        this.target = target;
        this.source = source;
        this.isClickTab = isClickTab;
        this.absPos = absPos;
        this.currTab = currTab;
        this.floorId = floorId;
        this.titleId = titleId;
        this.eventName = eventName;
        this.jumpTo = jumpTo;
        this.param = param;
    }

    /**
     * All values come from the constructor, so each clickable view needs its own listener that
     * holds that spot's data.
     */
    @Override
    public void onClick(View v) {
        // 标签点击以所在标签为参数，其余以来源为参数
        JDMtaUtils.onClick(activity, eventName, channel.getClass().getName(), isClickTab ? currTab : source, channel.getPageParam());
        JumpUtil.jump(activity, target);
    }
}
