/*
 * Name-only event posted by the list listeners, for example myGiftCardEmptyEvent or
 * myGiftCardErrorEvent.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.settings;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class GiftCardSimpleEvent extends BaseEvent {

    public GiftCardSimpleEvent(String name) {
        super(name);
    }

    public GiftCardSimpleEvent() {
        super();
    }
}
