package com.weltetia.common;

public final class R {
    public static final class xml {
        public static final int db_tables            = 0x7f0b0000;
        public static final int devsettings_preferences = 0x7f0b0001;
    }
    public static final class styleable {
        public static final int[] GenericDraweeView =
        {
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
            0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
            0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
            0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
            0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
            0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
            0x7f010080
        };
        public static final int GenericDraweeView_fadeDuration                = 0;
        public static final int GenericDraweeView_viewAspectRatio             = 1;
        public static final int GenericDraweeView_placeholderImage            = 2;
        public static final int GenericDraweeView_placeholderImageScaleType   = 3;
        public static final int GenericDraweeView_retryImage                  = 4;
        public static final int GenericDraweeView_retryImageScaleType         = 5;
        public static final int GenericDraweeView_failureImage                = 6;
        public static final int GenericDraweeView_failureImageScaleType       = 7;
        public static final int GenericDraweeView_progressBarImage            = 8;
        public static final int GenericDraweeView_progressBarImageScaleType   = 9;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
        public static final int GenericDraweeView_actualImageScaleType        = 11;
        public static final int GenericDraweeView_backgroundImage             = 12;
        public static final int GenericDraweeView_overlayImage                = 13;
        public static final int GenericDraweeView_pressedStateOverlayImage    = 14;
        public static final int GenericDraweeView_roundAsCircle               = 15;
        public static final int GenericDraweeView_roundedCornerRadius         = 16;
        public static final int GenericDraweeView_roundTopLeft                = 17;
        public static final int GenericDraweeView_roundTopRight               = 18;
        public static final int GenericDraweeView_roundBottomRight            = 19;
        public static final int GenericDraweeView_roundBottomLeft             = 20;
        public static final int GenericDraweeView_roundWithOverlayColor       = 21;
        public static final int GenericDraweeView_roundingBorderWidth         = 22;
        public static final int GenericDraweeView_roundingBorderColor         = 23;
        public static final int GenericDraweeView_roundingBorderPadding       = 24;


        public static final int[] CloudTagLayout = { 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010053, 0x7f01005f };
        public static final int CloudTagLayout_columnSize = 0;
        public static final int CloudTagLayout_isFixed = 1;
        public static final int CloudTagLayout_isRight = 2;
        public static final int CloudTagLayout_lineSpacing = 3;
        public static final int CloudTagLayout_tagSpacing = 4;

        public static final int[] FlexboxLayout = { 0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac };
        public static final int[] FlexboxLayout_Layout = { 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c };
        public static final int FlexboxLayout_alignContent = 0;
        public static final int FlexboxLayout_alignItems = 1;
        public static final int FlexboxLayout_dividerDrawable = 2;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 3;
        public static final int FlexboxLayout_dividerDrawableVertical = 4;
        public static final int FlexboxLayout_flexDirection = 5;
        public static final int FlexboxLayout_flexWrap = 6;
        public static final int FlexboxLayout_justifyContent = 7;
        public static final int FlexboxLayout_showDivider = 8;
        public static final int FlexboxLayout_showDividerHorizontal = 9;
        public static final int FlexboxLayout_showDividerVertical = 10;
        public static final int FlexboxLayout_Layout_layout_alignSelf = 0;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 1;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 2;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 3;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 4;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 5;
        public static final int FlexboxLayout_Layout_layout_minHeight = 6;
        public static final int FlexboxLayout_Layout_layout_minWidth = 7;
        public static final int FlexboxLayout_Layout_layout_order = 8;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;

        public static final int[] JDCircleImageView = {0x7f010000, 0x7f010001};
        public static final int JDCircleImageView_borderWidth = 0;
        public static final int JDCircleImageView_borderColor  = 1;

        public static final int[] PagerSlidingTabStrip = {0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9};
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsDividerWidth = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 3;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 4;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 5;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 6;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 7;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 8;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 9;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 10;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 11;
        public static final int PagerSlidingTabStrip_selectedTabTextColor = 12;


        public static final int[] PasswordInputView = { 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b };
        public static final int PasswordInputView_pivBorderColor = 0;
        public static final int PasswordInputView_pivBorderRadius = 1;
        public static final int PasswordInputView_pivBorderWidth = 2;
        public static final int PasswordInputView_pivDividerColor = 3;
        public static final int PasswordInputView_pivPasswordColor = 4;
        public static final int PasswordInputView_pivPasswordLength = 5;
        public static final int PasswordInputView_pivPasswordRadius = 6;
        public static final int PasswordInputView_pivPasswordWidth = 7;

        public static final int[] PullToRefresh = { 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014 };
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

        public static final int[] RecommendCircleTextView =
        {
            0x7f01008a
        };
        public static final int RecommendCircleTextView_recircleFillColor = 0;

        public static final int[] RecyclerView = {
            0x010100c4, 0x7f010052, 0x7f01005c, 0x7f01005d, 0x7f01005e
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 4;

        public static final int[] RoundProgressBar = {0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b};
        public static final int RoundProgressBar_circleWidth = 3;
        public static final int RoundProgressBar_inRoundColor = 1;
        public static final int RoundProgressBar_inRoundRadius = 12;
        public static final int RoundProgressBar_inRoundWidth = 5;
        public static final int RoundProgressBar_max = 8;
        public static final int RoundProgressBar_progress = 10;
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 2;
        public static final int RoundProgressBar_roundWidth = 4;
        public static final int RoundProgressBar_style = 11;
        public static final int RoundProgressBar_textColor = 6;
        public static final int RoundProgressBar_textIsDisplayable = 9;
        public static final int RoundProgressBar_textSize = 7;

        public static final int[] TitleView =
        {
            0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086,
            0x7f010087, 0x7f010088, 0x7f010089
        };

        public static final int TitleView_leftText       = 0;
        public static final int TitleView_rightText      = 1;
        public static final int TitleView_rightTextColor = 2;
        public static final int TitleView_rightTextSize  = 3;
        public static final int TitleView_rightTextStyle = 4;
        public static final int TitleView_titleText      = 5;
        public static final int TitleView_titleTextColor = 6;
        public static final int TitleView_titleTextSize  = 7;
        public static final int TitleView_titleTextStyle = 8;
        public static final int[] commonTitle = { 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d };
        public static final int commonTitle_title_background = 0;
        public static final int commonTitle_title_back_button = 1;
        public static final int commonTitle_title_left_button = 2;
        public static final int commonTitle_title_text = 3;
        public static final int commonTitle_title_right_textView_text = 4;
        public static final int commonTitle_title_right_textView_background = 5;
        public static final int commonTitle_title_right_button_text = 6;
        public static final int commonTitle_title_two_left_image_src = 7;
        public static final int commonTitle_title_two_right_image_src = 8;

        public static final int[] stl_SmartTabLayout = { 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f };
        public static final int stl_SmartTabLayout_stl_clickable = 0;
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 1;
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 2;
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 3;
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 4;
        public static final int stl_SmartTabLayout_stl_defaultTabTextBold = 5;
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 6;
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 7;
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 8;
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 9;
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 10;
        public static final int stl_SmartTabLayout_stl_dividerColor = 11;
        public static final int stl_SmartTabLayout_stl_dividerColors = 12;
        public static final int stl_SmartTabLayout_stl_dividerHorizontalPadding = 13;
        public static final int stl_SmartTabLayout_stl_dividerThickness = 14;
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 15;
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 16;
        public static final int stl_SmartTabLayout_stl_indicatorColor = 17;
        public static final int stl_SmartTabLayout_stl_indicatorColors = 18;
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 19;
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 20;
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 21;
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 22;
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 23;
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 24;
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 25;
        public static final int stl_SmartTabLayout_stl_overlineColor = 26;
        public static final int stl_SmartTabLayout_stl_overlineThickness = 27;
        public static final int stl_SmartTabLayout_stl_tabDividerHorizontalPadding = 28;
        public static final int stl_SmartTabLayout_stl_titleOffset = 29;
        public static final int stl_SmartTabLayout_stl_underlineColor = 30;
        public static final int stl_SmartTabLayout_stl_underlineThickness = 31;
        public static final int[] tabIndicator =
        {
            0x7f01004c, 0x7f01004d, 0x7f01004e
        };
        public static final int tabIndicator_mheight      = 0;
        public static final int tabIndicator_mwidth       = 1;
        public static final int tabIndicator_selectColor  = 2;
        public static final int[] tempTitle =
        {
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026
        };
        public static final int tempTitle_bg              = 0;
        public static final int tempTitle_drawableLeft    = 1;
        public static final int tempTitle_drawableRight   = 2;
        public static final int tempTitle_drawableRight2  = 3;
        public static final int tempTitle_drawableTitle   = 6;
        public static final int tempTitle_textRight       = 7;
        public static final int tempTitle_textRightColor  = 8;
        public static final int tempTitle_textTitle       = 4;
        public static final int tempTitle_textTitleColor  = 5;

    };
}
