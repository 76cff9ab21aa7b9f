/*
 * An event that carries a type and a message through BaseEvent, plus a Bundle stored in the
 * inherited bundle field.
 */
package com.weltetia.app.mall.home.floor.common.utils;

import android.os.Bundle;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 首页发给楼层的消息（经 EventBus）：类型、消息（如浮层数据）和带状态码等的 Bundle。
 */
public class FloorMessageEvent extends BaseEvent {

    public FloorMessageEvent(String type, String message, Bundle bundle) {
        super(type, message);
        this.bundle = bundle;
    }
}
