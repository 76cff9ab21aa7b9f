package com.weltetia.corelib;

public final class R {
    public static final class string {
        /**
         * Application label
         */
        public static final int app_name = 0x7f080001;
    }
}
