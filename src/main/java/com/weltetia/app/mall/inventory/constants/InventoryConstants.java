/*
 * Event type and result strings for inventory events. Each TYPE is the event class's simple name,
 * and each result string is that name plus a suffix, so list and detail results differ.
 */
package com.weltetia.app.mall.inventory.constants;

import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.app.mall.inventory.event.ListEvent;

public final class InventoryConstants {

    public static final class ListTypes {
        public static final String TYPE = ListEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
    }

    public static final class DetailTypes {
        public static final String TYPE = DetailEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
        /**
         * Posted when the detail reply has code "0" but subCode 1.
         */
        public static final String invalidType = TYPE + "INVALID";
    }
}
