/*
 * Holds string keys for the three event classes. Each nested class sets TYPE from its event
 * class's simple name when the class loads, and SUCCESS by appending a literal suffix.
 */
package com.weltetia.app.mall.goodstuff.model;

import com.weltetia.app.mall.goodstuff.model.event.ListEvent;
import com.weltetia.app.mall.goodstuff.model.event.PageEvent;
import com.weltetia.app.mall.goodstuff.model.event.SparseEvent;

public final class GoodStuffTypes {
    public static final class ListEventType {
        public static final String TYPE = ListEvent.class.getSimpleName();
        /**
         * For ListEvent this gives "ListEventSUCCESS", so renaming an event class changes both
         * keys.
         */
        public static final String SUCCESS = TYPE + "SUCCESS";
    }

    public static final class SparseEventType {
        public static final String TYPE = SparseEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
    }

    public static final class PageEventType {
        public static final String TYPE = PageEvent.class.getSimpleName();
        public static final String SUCCESS = TYPE + "SUCCESS";
    }
}
