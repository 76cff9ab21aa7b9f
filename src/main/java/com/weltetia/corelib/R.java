package com.weltetia.corelib;

public final class R {
    public static final class attr {
        public static final int layoutManager=0x7f010052;
        public static final int reverseLayout=0x7f01005c;
        public static final int spanCount=0x7f01005d;
        public static final int stackFromEnd=0x7f01005e;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f050091;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation=0x7f0700f6;
    }

    public static final class string {
        /**
         * Application label
         */
        public static final int app_name=0x7f080001;
    }

    public static final class styleable {
        public static final int[] RecyclerView={
            0x010100c4, 0x7f010052, 0x7f01005c, 0x7f01005d,
            0x7f01005e
        };
        public static final int RecyclerView_android_orientation=0;
        public static final int RecyclerView_layoutManager=1;
        public static final int RecyclerView_reverseLayout=2;
        public static final int RecyclerView_spanCount=3;
        public static final int RecyclerView_stackFromEnd=4;
    }
}
