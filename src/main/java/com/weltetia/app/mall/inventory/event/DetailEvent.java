/*
 * Event for one detail reply. The listener sets detail and shareWithGift after construction and
 * leaves detail null for invalid and error replies.
 */
package com.weltetia.app.mall.inventory.event;

import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.cleanmvp.common.BaseEvent;

public class DetailEvent extends BaseEvent {
    public InventoryDetail detail;
    /** 分享有礼：分享按钮换成有礼图标，分享走抽奖 */
    public boolean shareWithGift;

    public DetailEvent(final String type, final String status) {
        super(type, status);
    }
}
