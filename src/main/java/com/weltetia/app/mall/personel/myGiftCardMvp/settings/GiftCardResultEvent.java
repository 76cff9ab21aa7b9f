/*
 * Event posted by the bind listeners. Its name picks the result kind, and the optional key carries
 * "success" or "fail".
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.settings;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class GiftCardResultEvent extends BaseEvent {

    public GiftCardResultEvent(String name, String key) {
        super(name, key);
    }

    public GiftCardResultEvent(String name) {
        super(name);
    }

    public GiftCardResultEvent() {
        super();
    }
}
