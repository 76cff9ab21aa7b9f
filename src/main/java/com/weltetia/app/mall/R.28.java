package com.weltetia.app.mall;

public final class R {
    public static final class attr {
        public static final int IMvpiCirclePageIndicatorStyle = 2130772244;

        public static final int IMvpiIconPageIndicatorStyle = 2130772245;

        public static final int IMvpiLinePageIndicatorStyle = 2130772246;

        public static final int IMvpiTabPageIndicatorStyle = 2130772248;

        public static final int IMvpiTitlePageIndicatorStyle = 2130772247;

        public static final int IMvpiUnderlinePageIndicatorStyle = 2130772249;

        public static final int actionViewId = 2130772289;

        public static final int actualImageScaleType = 2130772018;

        public static final int array = 2130772273;

        public static final int atg_backgroundColor = 2130772215;

        public static final int atg_borderColor = 2130772213;

        public static final int atg_borderStrokeWidth = 2130772224;

        public static final int atg_checkedBackgroundColor = 2130772222;

        public static final int atg_checkedBorderColor = 2130772219;

        public static final int atg_checkedMarkerColor = 2130772221;

        public static final int atg_checkedTextColor = 2130772220;

        public static final int atg_dashBorderColor = 2130772216;

        public static final int atg_horizontalPadding = 2130772228;

        public static final int atg_horizontalSpacing = 2130772226;

        public static final int atg_inputHint = 2130772212;

        public static final int atg_inputHintColor = 2130772217;

        public static final int atg_inputTextColor = 2130772218;

        public static final int atg_isAppendMode = 2130772211;

        public static final int atg_pressedBackgroundColor = 2130772223;

        public static final int atg_textColor = 2130772214;

        public static final int atg_textSize = 2130772225;

        public static final int atg_verticalPadding = 2130772229;

        public static final int atg_verticalSpacing = 2130772227;

        public static final int backgroundImage = 2130772019;

        public static final int banner_title = 2130772181;

        public static final int barColor = 2130772198;

        public static final int barWeight = 2130772197;

        public static final int behavior_overlapTop = 2130772210;

        public static final int behindText = 2130772251;

        public static final int bg = 2130771998;

        public static final int bhs_direction = 2130772255;

        public static final int borderColor = 2130771969;

        public static final int borderWidth = 2130771968;

        public static final int bottomText = 2130772135;

        public static final int centered = 2130772097;

        public static final int circleFillColor = 2130772145;

        public static final int circleWidth = 2130772034;

        public static final int collapsedTitleGravity = 2130772130;

        public static final int collapsedTitleTextAppearance = 2130772126;

        public static final int columnSize = 2130772047;

        public static final int connectingLineColor = 2130772200;

        public static final int connectingLineWeight = 2130772199;

        public static final int contentScrim = 2130772127;

        public static final int cpbBackgroundColor = 2130772111;

        public static final int cpbForegroundColor = 2130772110;

        public static final int cpbMaxAngle = 2130772117;

        public static final int cpbNeedAnim = 2130772115;

        public static final int cpbNeedShowText = 2130772116;

        public static final int cpbProgressTextColor = 2130772112;

        public static final int cpbStartAngle = 2130772114;

        public static final int cpbStrokeWidth = 2130772113;

        public static final int cpbWholeBackgroundColor = 2130772109;

        public static final int dividWidth = 2130772146;

        public static final int dividerWidth = 2130772153;

        public static final int drawableLeft = 2130771999;

        public static final int drawableRight = 2130772000;

        public static final int drawableRight2 = 2130772001;

        public static final int drawableTitle = 2130772004;

        public static final int duration = 2130772242;

        public static final int elevation = 2130772098;

        public static final int emptyBackground = 2130772136;

        public static final int empty_icon = 2130772279;

        public static final int empty_message = 2130772280;

        public static final int empty_message_text_color = 2130772282;

        public static final int empty_message_text_size = 2130772281;

        public static final int empty_submessage = 2130772283;

        public static final int empty_submessage_text_color = 2130772285;

        public static final int empty_submessage_text_size = 2130772284;

        public static final int endColor = 2130772241;

        public static final int expanded = 2130772106;

        public static final int expandedTitleGravity = 2130772131;

        public static final int expandedTitleMargin = 2130772120;

        public static final int expandedTitleMarginBottom = 2130772124;

        public static final int expandedTitleMarginEnd = 2130772123;

        public static final int expandedTitleMarginStart = 2130772121;

        public static final int expandedTitleMarginTop = 2130772122;

        public static final int expandedTitleTextAppearance = 2130772125;

        public static final int fadeDuration = 2130772007;

        public static final int failureImage = 2130772013;

        public static final int failureImageScaleType = 2130772014;

        public static final int fdrawableLeft = 2130772294;

        public static final int fdrawableRight = 2130772295;

        public static final int fdrawableRight2 = 2130772296;

        public static final int fdrawableTitle = 2130772298;

        public static final int fillColor = 2130772147;

        public static final int footerStyle = 2130772104;

        public static final int frontText = 2130772250;

        public static final int ftextRight = 2130772299;

        public static final int ftextTitle = 2130772297;

        public static final int gapWidth = 2130772156;

        public static final int headerStyle = 2130772103;

        public static final int inRoundColor = 2130772032;

        public static final int inRoundRadius = 2130772043;

        public static final int inRoundWidth = 2130772036;

        public static final int increment = 2130772154;

        public static final int internalLayout = 2130772165;

        public static final int internalMaxHeight = 2130772162;

        public static final int internalMaxWidth = 2130772164;

        public static final int internalMinHeight = 2130772161;

        public static final int internalMinWidth = 2130772163;

        public static final int isEllipsize = 2130772275;

        public static final int isFixed = 2130772048;

        public static final int isNum = 2130772286;

        public static final int isPanicTip = 2130772287;

        public static final int isPromotionTip = 2130772288;

        public static final int isRight = 2130772049;

        public static final int itemHeight = 2130772292;

        public static final int itemPaddingRight = 2130772293;

        public static final int itemWidth = 2130772291;

        public static final int jshop_drawableLeft = 2130772268;

        public static final int jshop_drawableRight = 2130772269;

        public static final int jshop_drawableTitle = 2130772271;

        public static final int jshop_textRight = 2130772272;

        public static final int jshop_textTitle = 2130772270;

        public static final int keylines = 2130772139;

        public static final int layoutManager = 2130772050;

        public static final int layout_anchor = 2130772142;

        public static final int layout_anchorGravity = 2130772144;

        public static final int layout_behavior = 2130772141;

        public static final int layout_collapseMode = 2130772118;

        public static final int layout_collapseParallaxMultiplier = 2130772119;

        public static final int layout_keyline = 2130772143;

        public static final int layout_scrollFlags = 2130772107;

        public static final int layout_scrollInterpolator = 2130772108;

        public static final int leftText = 2130772235;

        public static final int left_bg = 2130772206;

        public static final int lineSpacing = 2130772051;

        public static final int lineWidth = 2130772155;

        public static final int listDividerStyle = 2130772105;

        public static final int max = 2130772039;

        public static final int maxLinesNum = 2130772274;

        public static final int mheight = 2130772044;

        public static final int middleColor = 2130772253;

        public static final int middleText = 2130772252;

        public static final int middle_bg = 2130772207;

        public static final int minTextSize = 2130772254;

        public static final int mwidth = 2130772045;

        public static final int numberPickerStyle = 2130772099;

        public static final int order_icon = 2130772190;

        public static final int order_message = 2130772192;

        public static final int order_name = 2130772191;

        public static final int overlayImage = 2130772020;

        public static final int pageColor = 2130772148;

        public static final int personalArrowVisible = 2130772186;

        public static final int personalBottomVisible = 2130772189;

        public static final int personalMessage = 2130772184;

        public static final int personalMessageTextColor = 2130772187;

        public static final int personalNewIcon = 2130772185;

        public static final int personalTitle = 2130772183;

        public static final int personalTitleIcon = 2130772182;

        public static final int personalTopLineVisible = 2130772188;

        public static final int pivBorderColor = 2130772052;

        public static final int pivBorderRadius = 2130772053;

        public static final int pivBorderWidth = 2130772054;

        public static final int pivDividerColor = 2130772055;

        public static final int pivPasswordColor = 2130772056;

        public static final int pivPasswordLength = 2130772057;

        public static final int pivPasswordRadius = 2130772058;

        public static final int pivPasswordWidth = 2130772059;

        public static final int placeholderImage = 2130772009;

        public static final int placeholderImageScaleType = 2130772010;

        public static final int pocket_name = 2130772193;

        public static final int pocket_value = 2130772194;

        public static final int pressedStateOverlayImage = 2130772021;

        public static final int progress = 2130772041;

        public static final int progressBarAutoRotateInterval = 2130772017;

        public static final int progressBarImage = 2130772015;

        public static final int progressBarImageScaleType = 2130772016;

        public static final int pstsDividerColor = 2130772169;

        public static final int pstsDividerPadding = 2130772172;

        public static final int pstsDividerWidth = 2130772173;

        public static final int pstsIndicatorColor = 2130772167;

        public static final int pstsIndicatorHeight = 2130772170;

        public static final int pstsScrollOffset = 2130772175;

        public static final int pstsShouldExpand = 2130772177;

        public static final int pstsTabBackground = 2130772176;

        public static final int pstsTabPaddingLeftRight = 2130772174;

        public static final int pstsTextAllCaps = 2130772178;

        public static final int pstsTextSingleLine = 2130772179;

        public static final int pstsUnderlineColor = 2130772168;

        public static final int pstsUnderlineHeight = 2130772171;

        public static final int ptrAdapterViewBackground = 2130771986;

        public static final int ptrAnimationStyle = 2130771982;

        public static final int ptrDrawable = 2130771976;

        public static final int ptrDrawableBottom = 2130771988;

        public static final int ptrDrawableEnd = 2130771978;

        public static final int ptrDrawableStart = 2130771977;

        public static final int ptrDrawableTop = 2130771987;

        public static final int ptrHeaderBackground = 2130771971;

        public static final int ptrHeaderSubTextColor = 2130771973;

        public static final int ptrHeaderTextAppearance = 2130771980;

        public static final int ptrHeaderTextColor = 2130771972;

        public static final int ptrListViewExtrasEnabled = 2130771984;

        public static final int ptrMode = 2130771974;

        public static final int ptrOverScroll = 2130771979;

        public static final int ptrRefreshableViewBackground = 2130771970;

        public static final int ptrRotateDrawableWhilePulling = 2130771985;

        public static final int ptrScrollingWhileRefreshingEnabled = 2130771983;

        public static final int ptrShowIndicator = 2130771975;

        public static final int ptrSubHeaderTextAppearance = 2130771981;

        public static final int radius = 2130772149;

        public static final int ratio = 2130772267;

        public static final int retryImage = 2130772011;

        public static final int retryImageScaleType = 2130772012;

        public static final int reverseLayout = 2130772060;

        public static final int rightText = 2130772236;

        public static final int rightTextColor = 2130772238;

        public static final int rightTextSize = 2130772237;

        public static final int rightTextStyle = 2130772239;

        public static final int right_bg = 2130772208;

        public static final int roundAsCircle = 2130772022;

        public static final int roundBottomLeft = 2130772027;

        public static final int roundBottomRight = 2130772026;

        public static final int roundColor = 2130772031;

        public static final int roundProgressColor = 2130772033;

        public static final int roundTopLeft = 2130772024;

        public static final int roundTopRight = 2130772025;

        public static final int roundWidth = 2130772035;

        public static final int roundWithOverlayColor = 2130772028;

        public static final int roundedCornerRadius = 2130772023;

        public static final int roundingBorderColor = 2130772030;

        public static final int roundingBorderPadding = 2130772096;

        public static final int roundingBorderWidth = 2130772029;

        public static final int selectColor = 2130772046;

        public static final int selectedColor = 2130772100;

        public static final int selectedTabTextColor = 2130772180;

        public static final int selectionDivider = 2130772158;

        public static final int selectionDividerHeight = 2130772159;

        public static final int selectionDividersDistance = 2130772160;

        public static final int showProgressBar = 2130772137;

        public static final int showRefreshBtn = 2130772138;

        public static final int snap = 2130772151;

        public static final int solidColor = 2130772157;

        public static final int space = 2130772150;

        public static final int spanCount = 2130772061;

        public static final int stackFromEnd = 2130772062;

        public static final int startColor = 2130772240;

        public static final int state_atomorrow = 2130772261;

        public static final int state_current_month = 2130772258;

        public static final int state_highlighted = 2130772266;

        public static final int state_range_first = 2130772262;

        public static final int state_range_first_last = 2130772265;

        public static final int state_range_last = 2130772264;

        public static final int state_range_middle = 2130772263;

        public static final int state_selectable = 2130772256;

        public static final int state_selected2 = 2130772257;

        public static final int state_today = 2130772259;

        public static final int state_tomorrow = 2130772260;

        public static final int statusBarBackground = 2130772140;

        public static final int statusBarScrim = 2130772128;

        public static final int stl_clickable = 2130772064;

        public static final int stl_customTabTextLayoutId = 2130772065;

        public static final int stl_customTabTextViewId = 2130772066;

        public static final int stl_defaultTabBackground = 2130772067;

        public static final int stl_defaultTabTextAllCaps = 2130772068;

        public static final int stl_defaultTabTextBold = 2130772069;

        public static final int stl_defaultTabTextColor = 2130772070;

        public static final int stl_defaultTabTextHorizontalPadding = 2130772071;

        public static final int stl_defaultTabTextMinWidth = 2130772072;

        public static final int stl_defaultTabTextSize = 2130772073;

        public static final int stl_distributeEvenly = 2130772074;

        public static final int stl_dividerColor = 2130772075;

        public static final int stl_dividerColors = 2130772076;

        public static final int stl_dividerHorizontalPadding = 2130772077;

        public static final int stl_dividerThickness = 2130772078;

        public static final int stl_drawDecorationAfterTab = 2130772079;

        public static final int stl_indicatorAlwaysInCenter = 2130772080;

        public static final int stl_indicatorColor = 2130772081;

        public static final int stl_indicatorColors = 2130772082;

        public static final int stl_indicatorCornerRadius = 2130772083;

        public static final int stl_indicatorGravity = 2130772084;

        public static final int stl_indicatorInFront = 2130772085;

        public static final int stl_indicatorInterpolation = 2130772086;

        public static final int stl_indicatorThickness = 2130772087;

        public static final int stl_indicatorWidth = 2130772088;

        public static final int stl_indicatorWithoutPadding = 2130772089;

        public static final int stl_overlineColor = 2130772090;

        public static final int stl_overlineThickness = 2130772091;

        public static final int stl_tabDividerHorizontalPadding = 2130772092;

        public static final int stl_titleOffset = 2130772093;

        public static final int stl_underlineColor = 2130772094;

        public static final int stl_underlineThickness = 2130772095;

        public static final int strokeColor = 2130772152;

        public static final int strokeWidth = 2130772101;

        public static final int style = 2130772042;

        public static final int tagGroupStyle = 2130772230;

        public static final int tagSpacing = 2130772063;

        public static final int textColor = 2130772037;

        public static final int textIsDisplayable = 2130772040;

        public static final int textRight = 2130772005;

        public static final int textRightColor = 2130772006;

        public static final int textSize = 2130772038;

        public static final int textSize1 = 2130772276;

        public static final int textSize2 = 2130772277;

        public static final int textSize3 = 2130772278;

        public static final int textTitle = 2130772002;

        public static final int textTitleColor = 2130772003;

        public static final int text_color = 2130772209;

        public static final int thumbColorNormal = 2130772204;

        public static final int thumbColorPressed = 2130772205;

        public static final int thumbImageNormal = 2130772202;

        public static final int thumbImagePressed = 2130772203;

        public static final int thumbRadius = 2130772201;

        public static final int tickCount = 2130772195;

        public static final int tickHeight = 2130772196;

        public static final int title = 2130772133;

        public static final int titleEnabled = 2130772132;

        public static final int titleText = 2130772231;

        public static final int titleTextColor = 2130772233;

        public static final int titleTextSize = 2130772232;

        public static final int titleTextStyle = 2130772234;

        public static final int title_back_button = 2130771990;

        public static final int title_background = 2130771989;

        public static final int title_left_button = 2130771991;

        public static final int title_right_button_text = 2130771995;

        public static final int title_right_textView_background = 2130771994;

        public static final int title_right_textView_text = 2130771993;

        public static final int title_text = 2130771992;

        public static final int title_two_left_image_src = 2130771996;

        public static final int title_two_right_image_src = 2130771997;

        public static final int toolViewId = 2130772290;

        public static final int toolbarId = 2130772129;

        public static final int topText = 2130772134;

        public static final int unselectedColor = 2130772102;

        public static final int viewAspectRatio = 2130772008;

        public static final int virtualButtonPressedDrawable = 2130772166;

        public static final int vpiTabPageIndicatorStyle = 2130772243;
    }

    public static final class bool {
        public static final int default_line_indicator_centered = 2131623936;

        public static final int im_default_circle_indicator_centered = 2131623937;

        public static final int im_default_circle_indicator_snap = 2131623938;
    }

    public static final class color {
        public static final int pd_gray_red_select_bf = 2131100318;

        public static final int pd_red = 2131100196;

        public static final int pd_red_d = 2131100197;

        public static final int pd_same_color_n = 2131100198;

        public static final int pd_same_color_p = 2131100199;

        public static final int pd_service_bg = 2131100200;

        public static final int pd_service_section = 2131100201;

        public static final int pd_service_text = 2131100202;

        public static final int pd_style_item_normal = 2131100203;

        public static final int pd_style_item_select = 2131100204;

        public static final int pd_take_coupon_verify_bgcolor = 2131100205;

        public static final int pd_white = 2131100206;

        public static final int pd_white_bar_btn = 2131100207;

        public static final int pd_white_gray = 2131100319;

        public static final int pd_yellow = 2131100208;

        public static final int pd_yellow_p = 2131100209;

        public static final int pd_yuyue_verify_dlg_btn_color = 2131100210;

        public static final int pd_yuyue_verify_edit_fade = 2131100211;

        public static final int pd_yuyue_verify_edit_hint = 2131100212;

        public static final int pd_yuyue_verify_status_tip = 2131100213;

        public static final int personal_avatar_border = 2131100214;

        public static final int personal_bg_color = 2131100215;

        public static final int personal_bg_color_silver = 2131100216;

        public static final int personal_color_gray = 2131100217;

        public static final int personal_color_item = 2131100218;

        public static final int personal_color_more = 2131100219;

        public static final int personal_color_pocket_value = 2131100220;

        public static final int personal_color_title = 2131100221;

        public static final int personal_grid_item_detail_color = 2131100222;

        public static final int personal_grid_item_title_color = 2131100223;

        public static final int personal_grid_view_bg_color = 2131100224;

        public static final int personal_grid_view_divider_color = 2131100225;

        public static final int personal_hint_color = 2131100226;

        public static final int personal_home_item_text = 2131100227;

        public static final int personal_home_order_message_text = 2131100228;

        public static final int personal_info_bg = 2131100229;

        public static final int personal_info_text = 2131100230;

        public static final int personal_text_color_81838e = 2131100231;

        public static final int personal_title_bg = 2131100232;

        public static final int personal_view_normal = 2131100233;

        public static final int personal_view_pressed = 2131100234;

        public static final int personal_view_value = 2131100235;

        public static final int personal_wallet_info_title_color = 2131100236;

        public static final int personal_wallet_info_value_color = 2131100237;

        public static final int phone_charge_btn_color = 2131100320;

        public static final int phone_charge_flow_list_bg = 2131100238;

        public static final int phone_charge_secure_dialog_bg = 2131100239;

        public static final int phone_charge_tab_text_selector = 2131100321;

        public static final int phone_charge_virtual_content_color_bg = 2131100322;

        public static final int phone_charge_virtual_title_color_bg = 2131100323;

        public static final int plug_bg = 2131100240;

        public static final int plug_center_item_text = 2131100241;

        public static final int plug_center_label = 2131100242;

        public static final int plug_empty_text_color = 2131100243;

        public static final int plug_item_text_des_color = 2131100244;

        public static final int possible_result_points = 2131100245;

        public static final int product_detail_image_page_textcolor = 2131099677;

        public static final int ranking_category_scroll_text_color = 2131100324;

        public static final int ranking_custom_tab = 2131100325;

        public static final int reanking_operation_text_color = 2131100326;

        public static final int recent_order_btn_text_color = 2131100327;

        public static final int recommend_bg_color = 2131099722;

        public static final int red_lite = 2131100246;

        public static final int result_view = 2131100247;

        public static final int search_list_background_color = 2131100248;

        public static final int select_delivery_type_radio_textcolor = 2131100328;

        public static final int slide_prompt_bg = 2131099691;

        public static final int sort_button_text_color = 2131100329;

        public static final int splitter_color = 2131100249;

        public static final int text_normal_black_color = 2131100250;

        public static final int text_normal_gray_color = 2131100251;

        public static final int top_category_scroll_text_color_day = 2131100330;

        public static final int top_goods_bg = 2131100252;

        public static final int top_goods_empty_view_bottom_text_color = 2131100253;

        public static final int top_goods_empty_view_top_text_color = 2131100254;

        public static final int top_goods_list_item_bg = 2131100255;

        public static final int top_goods_list_item_index_text_color = 2131100256;

        public static final int top_goods_list_item_price_text_color = 2131100257;

        public static final int top_goods_subtype_bg = 2131100258;

        public static final int top_goods_subtype_item_text_color_selector = 2131100331;

        public static final int top_goods_subtype_text_normal_color = 2131100259;

        public static final int top_goods_subtype_text_selected_color = 2131100260;

        public static final int top_goods_tab_bg = 2131100261;

        public static final int top_goods_tab_shadow = 2131100262;

        public static final int top_goods_tab_text_color_selector = 2131100332;

        public static final int top_goods_tab_text_normal_color = 2131100263;

        public static final int top_goods_tab_text_selected_color = 2131100264;

        public static final int top_goods_transparent = 2131100265;

        public static final int top_tab_item_normal = 2131100266;

        public static final int top_tab_item_pressed = 2131100267;

        public static final int transparent = 2131099688;

        public static final int travel_all_bg = 2131100268;

        public static final int travel_all_bg_normal = 2131100269;

        public static final int travel_all_bg_pressed = 2131100270;

        public static final int travel_deli_text_gray = 2131100271;

        public static final int travel_flight_list_bottom = 2131100272;

        public static final int travel_gray = 2131100273;

        public static final int update_dialog_bg = 2131099726;

        public static final int viewfinder_mask = 2131100274;

        public static final int virtual_pay_select_tab = 2131100333;

        public static final int white = 2131099678;
    }
}
