package com.weltetia.jdsdk;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f080001;
    }

    public static final class styleable {
        public static final int[] GenericDraweeView =
        {0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
                0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
                0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
                0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
                0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f010080 ,};
        public static final int GenericDraweeView_actualImageScaleType = 11;
        public static final int GenericDraweeView_backgroundImage = 12;
        public static final int GenericDraweeView_fadeDuration = 0;
        public static final int GenericDraweeView_failureImage = 6;
        public static final int GenericDraweeView_failureImageScaleType = 7;
        public static final int GenericDraweeView_overlayImage = 13;
        public static final int GenericDraweeView_placeholderImage = 2;
        public static final int GenericDraweeView_placeholderImageScaleType = 3;
        public static final int GenericDraweeView_pressedStateOverlayImage = 14;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
        public static final int GenericDraweeView_progressBarImage = 8;
        public static final int GenericDraweeView_progressBarImageScaleType = 9;
        public static final int GenericDraweeView_retryImage = 4;
        public static final int GenericDraweeView_retryImageScaleType = 5;
        public static final int GenericDraweeView_roundAsCircle = 15;
        public static final int GenericDraweeView_roundBottomLeft = 20;
        public static final int GenericDraweeView_roundBottomRight = 19;
        public static final int GenericDraweeView_roundTopLeft = 17;
        public static final int GenericDraweeView_roundTopRight = 18;
        public static final int GenericDraweeView_roundWithOverlayColor = 21;
        public static final int GenericDraweeView_roundedCornerRadius = 16;
        public static final int GenericDraweeView_roundingBorderColor = 23;
        public static final int GenericDraweeView_roundingBorderPadding = 24;
        public static final int GenericDraweeView_roundingBorderWidth = 22;
        public static final int GenericDraweeView_viewAspectRatio = 1;
        public static final int[] RecyclerView = {
                0x010100c4, 0x7f010052,  0x7f01005c, 0x7f01005d, 0x7f01005e };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager =1;
        public static final int RecyclerView_reverseLayout = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 4;
    }

    public static final class id {
        public static final int center = 2131165477;
        public static final int centerCrop = 2131165490;
        public static final int centerInside = 2131165491;
        public static final int fitCenter = 2131165492;
        public static final int fitEnd = 2131165493;
        public static final int fitStart = 2131165494;
        public static final int fitXY = 2131165495;
        public static final int focusCrop = 2131165496;
        public static final int item_touch_helper_previous_elevation = 0x7f0700f6;
        public static final int none = 2131165473;
        public static final int jd_toast_image = 2131165246;
        public static final int jd_toast_txt = 2131165247;
    }

    public static final class attr {
        public static final int layoutManager = 0x7f010052;
        public static final int reverseLayout = 0x7f01005c;
        public static final int spanCount = 0x7f01005d;
        public static final int stackFromEnd = 0x7f01005e;
        public static final int actualImageScaleType = 0x7f010032;
        public static final int backgroundImage = 0x7f010033;
        public static final int fadeDuration = 0x7f010027;
        public static final int failureImage = 0x7f01002d;
        public static final int failureImageScaleType = 0x7f01002e;
        public static final int overlayImage = 0x7f010034;
        public static final int placeholderImage = 0x7f010029;
        public static final int placeholderImageScaleType = 0x7f01002a;
        public static final int pressedStateOverlayImage = 0x7f010035;
        public static final int progressBarAutoRotateInterval = 0x7f010031;
        public static final int progressBarImage = 0x7f01002f;
        public static final int progressBarImageScaleType = 0x7f010030;
        public static final int retryImage = 0x7f01002b;
        public static final int retryImageScaleType = 0x7f01002c;
        public static final int roundAsCircle = 0x7f010036;
        public static final int roundBottomLeft = 0x7f01003b;
        public static final int roundBottomRight = 0x7f01003a;
        public static final int roundTopLeft = 0x7f010038;
        public static final int roundTopRight = 0x7f010039;
        public static final int roundWithOverlayColor = 0x7f01003c;
        public static final int roundedCornerRadius = 0x7f010037;
        public static final int roundingBorderColor = 0x7f01003e;
        public static final int roundingBorderPadding = 0x7f010080;
        public static final int roundingBorderWidth = 0x7f01003d;
        public static final int viewAspectRatio = 0x7f010028;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f050091;
        public static final int jdtoast_max_width = 2131034258;
        public static final int jdtoast_min_width = 2131034259;
    }

    public static final class layout {
        public static final int jd_common_toast_style_bottom = 2130903061;
        public static final int jd_common_toast_style_center = 2130903062;
    }

    public static final class drawable {
        public static final int jd_toast_common_bg = 2130837841;
        public static final int jd_toast_exclamation = 2130837842;
        public static final int jd_toast_tick = 2130837843;
        public static final int image_logo = 2130837956;
        public static final int user_level_icon_0 = 2130837994;
        public static final int user_level_icon_1 = 2130837995;
        public static final int user_level_icon_2 = 2130837996;
        public static final int user_level_icon_3 = 2130837997;
        public static final int user_level_icon_4 = 2130837998;
        public static final int user_level_icon_vip = 2130837999;
    }

    public static final class color {
        public static final int c_FFFFFF = 2131100367;
        public static final int c_96000000 = 2131099654;
    }

    public static final class xml {
        public static final int db_tables = 2131427328;
    }
}
