/*
 * Adds nothing to BaseEvent. Its class alone lets subscribers such as AlbumPresenter handle jump
 * requests apart from other events.
 */
package com.weltetia.app.mall.worthbuy.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 值得买页面跳转事件：type 为跳转类型，message 为发出页面的标识，参数放在 bundle 里
 */
public final class JumpEvent extends BaseEvent {

    public JumpEvent(String type, String pageIdentifier) {
        super(type, pageIdentifier);
    }
}
