package com.jd.lib.un.video;

/** R of the video library module: the names its callers use, with the app's ids (as a build gives its libraries). */
public final class R {
    public static final class color {
        public static final int c_F02B2B = 0x7f0602be;
        public static final int transparent = 2131099688;
        public static final int white = 2131099678;
    }

    public static final class drawable {
        public static final int button_m_01 = 0x7f020036;
        public static final int y_03 = 0x7f0201fe;
    }

    public static final class id {
        public static final int ad_tv = 0x7f07200c;
        public static final int icon_sv = 0x7f072a10;
        public static final int operate_tv = 0x7f072ff9;
    }

    public static final class layout {
        public static final int babel_view_new_rights_flipper_inner = 0x7f03053c;
    }
}
