/*
 * Type and status strings for inventory events, built from the event classes' simple names. Each
 * status is the type plus a suffix, e.g. "ListEventSUCCESS" or "DetailEventINVALID", so renaming
 * an event class changes every string.
 */
package com.weltetia.app.mall.inventory.constant;

import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.app.mall.inventory.event.ListEvent;

public class InventoryConstants {
    public static final class ListTypes {
        public static final String TYPE = ListEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
    }

    public static final class DetailTypes {
        public static final String TYPE = DetailEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
        public static final String INVALID = TYPE + "INVALID";
    }
}
