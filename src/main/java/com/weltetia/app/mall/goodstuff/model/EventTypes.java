/*
 * Holds the event-type strings for the three list events. Each TYPE is the simple class name of
 * its event class, and SUCCESS appends the literal SUCCESS to it, so the page success key is
 * GoodStuffPageEventSUCCESS.
 */
package com.weltetia.app.mall.goodstuff.model;

import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.app.mall.goodstuff.model.events.ItemListEvent;
import com.weltetia.app.mall.goodstuff.model.events.ItemMapEvent;

public class EventTypes {
    public static final class PageEventKeys {
        /**
         * Built from the class name, so renaming the event class changes the key.
         */
        public static final String TYPE = GoodStuffPageEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
    }

    public static final class ItemMapEventKeys {
        public static final String TYPE = ItemMapEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
    }

    public static final class ItemListEventKeys {
        public static final String TYPE = ItemListEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
    }
}
