package com.weltetia.app.mall;

/** R文件 */
public final class R {
    public static final class style {
        public static final int ActivityNoAnimation=0x7f090045;

        public static final int ActivityNoAnimationAndTranslucent=0x7f090046;

        public static final int AnimationShow=0x7f090047;

        public static final int Animation_Catalyst_RedBox=0x7f09003a;

        public static final int AppBaseTheme=0x7f090048;

        public static final int AppTheme=0x7f090049;

        public static final int AppTransparentTheme=0x7f09004a;

        public static final int BingChatTheme=0x7f09004b;

        public static final int BottomToTopAnim=0x7f09004c;

        public static final int BottomViewTheme_Defalut=0x7f09004d;

        public static final int BottomViewTheme_Transparent=0x7f09004e;

        public static final int CalendarCell=0x7f09004f;

        public static final int CalendarCell_CalendarDate=0x7f090050;

        public static final int CalendarCell_DayHeader=0x7f090051;

        public static final int CalendarTitle=0x7f090052;

        public static final int CommonEmptyViewBottomRefreshBtnStyle=0x7f090053;

        public static final int CommonEmptyViewBottomTextViewStyle=0x7f090054;

        public static final int CommonEmptyViewImageViewStyle=0x7f090055;

        public static final int CommonEmptyViewStyle=0x7f090056;

        public static final int CommonEmptyViewTopTextViewStyle=0x7f090057;

        public static final int CustomActionBarStyle=0x7f090058;

        public static final int CustomActionButtonOverflowStyle=0x7f090059;

        public static final int CustomActionButtonStyle=0x7f09005a;

        public static final int CustomDialogStyle=0x7f09005b;

        public static final int DialogAnimationFade=0x7f09003b;

        public static final int DialogAnimationSlide=0x7f09003c;

        public static final int Dialog_Fullscreen=0x7f09005c;

        public static final int FontSetting_ProgressBar_Horizontal=0x7f09005d;

        public static final int GameChargeSelectDialog=0x7f09005e;

        public static final int GameChargeSelectDialogMystyle=0x7f09005f;

        public static final int HalfTranslucent=0x7f090060;

        public static final int HorizScrollViewItem=0x7f090000;

        public static final int IMCHATB5Font=0x7f090061;

        public static final int IMChatDefault=0x7f090062;

        public static final int IMChatDefault_NoTitleBar=0x7f090063;

        public static final int IMCustomListView=0x7f090064;

        public static final int QUANOTOR_Theme_Activity_Translucent=0x7f090065;

        public static final int JD_Dialog_Common=0x7f090001;

        public static final int JD_Dialog_From_Bottom=0x7f090021;

        public static final int JD_Dialog_Upgrade=0x7f090002;

        public static final int JShopHomeTabBtn=0x7f090066;

        public static final int JShopHomeTabBtnContent=0x7f090067;

        public static final int JShopHomeTabBtnCount=0x7f090068;

        public static final int JShopIconStyle=0x7f090069;

        public static final int JShopPullRefreshListView=0x7f09006a;

        public static final int JdTravelCheckBox=0x7f09006b;

        public static final int JshoBannerBottomBtn=0x7f09006c;

        public static final int JshoBannerBtnContent=0x7f09006d;

        public static final int JshoBannerBtnCount=0x7f09006e;

        public static final int JshopALLProductSpliteLine=0x7f09006f;

        public static final int JshopALLProductSpliteLine2=0x7f090070;

        public static final int JshopALLTemplate=0x7f090071;

        public static final int JshopAppBaseTheme=0x7f090072;

        public static final int JshopArrowImageView=0x7f090073;

        public static final int JshopBannerLogo=0x7f090074;

        public static final int JshopBannerLogorect=0x7f090075;

        public static final int JshopBannerName=0x7f090076;

        public static final int JshopBannerSpliteLine=0x7f090077;

        public static final int JshopBottomBarBtn=0x7f090078;

        public static final int JshopConcernCouponItem=0x7f090079;

        public static final int JshopCouponCenter=0x7f09007a;

        public static final int JshopCouponCenter_h_scroll=0x7f09007b;

        public static final int JshopCouponCenter_h_scroll_1=0x7f09007c;

        public static final int JshopCouponItem=0x7f09007d;

        public static final int JshopCouponName=0x7f09007e;

        public static final int JshopCouponNameV=0x7f09007f;

        public static final int JshopCouponTake=0x7f090080;

        public static final int JshopCouponText=0x7f090081;

        public static final int JshopCouponTypeV=0x7f090082;

        public static final int JshopCoupon_horiz_item=0x7f090083;

        public static final int JshopDefaultBottomMenu=0x7f090084;

        public static final int JshopDetailContactTextView=0x7f090085;

        public static final int JshopDetailInfoTextView=0x7f090086;

        public static final int JshopDetailLogorect=0x7f090087;

        public static final int JshopDetailScoTextView=0x7f090088;

        public static final int JshopDetailTrendTextView=0x7f090089;

        public static final int JshopDiscount=0x7f09008a;

        public static final int JshopFavoCoupon_horiz_item=0x7f09008b;

        public static final int JshopFollowBT=0x7f09008c;

        public static final int JshopFree2Price=0x7f09008d;

        public static final int JshopFree3BigImage=0x7f09008e;

        public static final int JshopFree3BigName=0x7f09008f;

        public static final int JshopFree3BigPrice=0x7f090090;

        public static final int JshopFree3BigText=0x7f090091;

        public static final int JshopFree3Image=0x7f090092;

        public static final int JshopFree3Name=0x7f090093;

        public static final int JshopFree3Price=0x7f090094;

        public static final int JshopFree3Text=0x7f090095;

        public static final int JshopFree4BigImage=0x7f090096;

        public static final int JshopFree4Image=0x7f090097;

        public static final int JshopFree4Text=0x7f090098;

        public static final int JshopFree5Image=0x7f090099;

        public static final int JshopFree5Item=0x7f09009a;

        public static final int JshopFree5Name=0x7f09009b;

        public static final int JshopFree5Price=0x7f09009c;

        public static final int JshopFree5Text=0x7f09009d;

        public static final int JshopFreeLayout1Item=0x7f09009e;

        public static final int JshopFreeLayout1Name=0x7f09009f;

        public static final int JshopFreeLayout_h=0x7f0900a0;

        public static final int JshopFreeLayout_v=0x7f0900a1;

        public static final int JshopLayoutTitle=0x7f0900a2;

        public static final int JshopLayoutTitleMargin=0x7f0900a3;

        public static final int JshopLicenseInfoTextView=0x7f0900a4;

        public static final int JshopListItemPic=0x7f0900a5;

        public static final int JshopListItemPic2=0x7f0900a6;

        public static final int JshopMainSubmenuLayout=0x7f0900a7;

        public static final int JshopMainSubmenuList=0x7f0900a8;

        public static final int JshopMainSubmenuListLayout=0x7f0900a9;

        public static final int JshopMarginLine=0x7f0900aa;

        public static final int JshopMyAppTheme=0x7f0900ab;

        public static final int JshopProductImage=0x7f0900ac;

        public static final int JshopProductItem=0x7f0900ad;

        public static final int JshopProductLayout=0x7f0900ae;

        public static final int JshopProductName=0x7f0900af;

        public static final int JshopProductPrice=0x7f0900b0;

        public static final int JshopProductXiang=0x7f0900b1;

        public static final int JshopPromotionFourImage=0x7f0900b2;

        public static final int JshopPromotionThreeImage=0x7f0900b3;

        public static final int JshopPromotionTwoImage=0x7f0900b4;

        public static final int JshopRatingBar=0x7f0900b5;

        public static final int JshopScoreButton=0x7f0900b6;

        public static final int JshopScoreLine=0x7f0900b7;

        public static final int JshopScoreText=0x7f0900b8;

        public static final int JshopSearchListLogo=0x7f0900b9;

        public static final int JshopSearchListLogorect=0x7f0900ba;

        public static final int JshopSearchTheme=0x7f0900bb;

        public static final int JshopShareBtn=0x7f0900bc;

        public static final int JshopShareItem=0x7f0900bd;

        public static final int JshopShareItemImage=0x7f0900be;

        public static final int JshopShareItemText=0x7f0900bf;

        public static final int Jshop_shadow_4_white=0x7f0900c0;

        public static final int Jshop_title_right_button=0x7f0900c1;

        public static final int MeizuTheme=0x7f0900c2;

        public static final int MyActivityTheme=0x7f0900c3;

        public static final int MyDateDialog=0x7f0900c4;

        public static final int NPWidget=0x7f0900c5;

        public static final int NPWidget_Holo_Light_NumberPicker=0x7f0900c6;

        public static final int NPWidget_Holo_NumberPicker=0x7f0900c7;

        public static final int NPWidget_NumberPicker=0x7f0900c8;

        public static final int NoAnimation=0x7f0900c9;

        public static final int PlugDialog=0x7f0900ca;

        public static final int ProgressBar_Mini=0x7f0900cb;

        public static final int TagGroup=0x7f0900cc;

        public static final int Theme=0x7f09003d;

        public static final int ThemeWithCorners=0x7f0900cd;

        public static final int Theme_Catalyst=0x7f09003e;

        public static final int Theme_Catalyst_RedBox=0x7f09003f;

        public static final int Theme_FullScreenDialog=0x7f090040;

        public static final int Theme_FullScreenDialogAnimatedFade=0x7f090041;

        public static final int Theme_FullScreenDialogAnimatedSlide=0x7f090042;

        public static final int Theme_ReactNative_AppCompat_Light=0x7f090043;

        public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen=0x7f090044;

        public static final int Transparent=0x7f0900ce;

        public static final int Widget_Design_AppBarLayout=0x7f0900cf;

        public static final int Widget_Design_CollapsingToolbar=0x7f0900d0;

        public static final int Widget_Design_CoordinatorLayout=0x7f0900d1;

        public static final int animation_activity_fade=0x7f0900d2;

        public static final int applicationTheme=0x7f0900d3;

        public static final int bakJshopFree3BigImage=0x7f0900d4;

        public static final int bakJshopFree3Image=0x7f0900d5;

        public static final int bakJshopProductImage=0x7f0900d6;

        public static final int bakJshopPromotionFourImage=0x7f0900d7;

        public static final int bakJshopPromotionTwoImage=0x7f0900d8;

        public static final int bingLeftMessageStyle=0x7f0900d9;

        public static final int bingTimeStampTvStyle=0x7f0900da;

        public static final int bing_chat_b5_font=0x7f0900db;

        public static final int bing_chat_extrance_icon=0x7f0900dc;

        public static final int bing_chat_extrance_item=0x7f0900dd;

        public static final int bing_chat_extrance_msg_layout=0x7f0900de;

        public static final int bing_chat_extrance_tv=0x7f0900df;

        public static final int bing_chat_popwin_text=0x7f0900e0;

        public static final int bing_chat_send_b5_font=0x7f0900e1;

        public static final int bing_clause_bt=0x7f0900e2;

        public static final int bing_clause_checkbox=0x7f0900e3;

        public static final int bing_go_with_button=0x7f0900e4;

        public static final int bing_validate_edit_layout=0x7f0900e5;

        public static final int bing_validate_img_layout=0x7f0900e6;

        public static final int bing_validate_item_layout=0x7f0900e7;

        public static final int bing_valisate_spilt_view=0x7f0900e8;

        public static final int cart_button=0x7f0900e9;

        public static final int cart_label_limit_buy=0x7f0900ea;

        public static final int city_item=0x7f0900eb;

        public static final int common_button=0x7f0900ec;

        public static final int common_layout_title=0x7f090003;

        public static final int common_layout_title_right_button=0x7f090004;

        public static final int common_layout_title_right_textview_button=0x7f090005;

        public static final int common_title_right_button=0x7f090006;

        public static final int coo_btn_style=0x7f0900ed;

        public static final int coo_line=0x7f0900ee;

        public static final int coo_product_img_style=0x7f0900ef;

        public static final int date_picker_dialog=0x7f0900f0;

        public static final int dialog=0x7f0900f1;

        public static final int dialog_action_btn_style=0x7f0900f2;

        public static final int dialog_animation=0x7f0900f3;

        public static final int dialog_animation_out=0x7f0900f4;

        public static final int dialog_animations=0x7f0900f5;

        public static final int dialog_annim_bottom_exit_style=0x7f090029;

        public static final int dialog_annim_bottom_style=0x7f090020;

        public static final int dialog_no_stroke=0x7f0900f6;

        public static final int divider_line_lightgray=0x7f0900f7;

        public static final int download_bar_style=0x7f0900f8;

        public static final int edit_text=0x7f0900f9;

        public static final int fakeFirstTheme=0x7f0900fa;

        public static final int fakeYybFirstTheme=0x7f0900fb;

        public static final int favoRatingBar=0x7f0900fc;

        public static final int fileter_select_time_style=0x7f0900fd;

        public static final int fill_order_delivery_font=0x7f0900fe;

        public static final int fill_order_devide_line=0x7f0900ff;

        public static final int fill_order_dialog=0x7f090007;

        public static final int fill_order_line=0x7f090100;

        public static final int fill_order_prompt_dialog=0x7f090101;

        public static final int filter_check_style=0x7f090102;

        public static final int filter_group_item_gray_text_style=0x7f090103;

        public static final int filter_group_item_text_style=0x7f090104;

        public static final int filter_item_margin=0x7f090105;

        public static final int filter_line=0x7f090106;

        public static final int filter_page_key_text_style=0x7f090107;

        public static final int filter_page_selected_value_text_style=0x7f090108;

        public static final int filter_page_title_right_text_style=0x7f090109;

        public static final int filter_page_title_text_style=0x7f09010a;

        public static final int filter_page_value_text_style=0x7f09010b;

        public static final int filter_second_page_price_text_style=0x7f09010c;

        public static final int flight_city_style=0x7f09010d;

        public static final int flight_filter_anim_bottombar=0x7f09010e;

        public static final int flight_list_fliter=0x7f09010f;

        public static final int flight_other_text_info_style=0x7f090110;

        public static final int flight_time_style=0x7f090111;

        public static final int flight_translucent=0x7f090112;

        public static final int flow_tese_style1=0x7f090113;

        public static final int flow_tese_style2=0x7f090114;

        public static final int general_padding=0x7f090115;

        public static final int guide_dialog=0x7f090116;

        public static final int hideBankId=0x7f090117;

        public static final int home_button=0x7f090118;

        public static final int home_color_shopping_button=0x7f090119;

        public static final int insurance_dialog=0x7f09011a;

        public static final int jdPromptDialog=0x7f09011b;

        public static final int jdTravelAppBaseTheme=0x7f09011c;

        public static final int jdTravelMyAppTheme=0x7f09011d;

        public static final int jd_Theme_Light_NoTitleBar=0x7f09011e;

        public static final int jd_Theme_NoTitleBar=0x7f09011f;

        public static final int jd_Theme_Translucent=0x7f090120;

        public static final int jd_Theme_Translucent_NoTitleBar=0x7f090121;

        public static final int jd_card_bind_line=0x7f090122;

        public static final int jdtravel_district_dialog=0x7f090123;

        public static final int jshop_dynamic_cancel_concern=0x7f090124;

        public static final int jshop_dynamic_line_h=0x7f090125;

        public static final int jshop_fav_windows_anim=0x7f090126;

        public static final int jshop_recommend_ratingBar=0x7f090127;

        public static final int jshop_recommend_search_ratingBar=0x7f090128;

        public static final int jshop_signup_fail_button=0x7f090129;

        public static final int jshop_split_line=0x7f09012a;

        public static final int jshop_split_line_v=0x7f09012b;

        public static final int jshop_unfav_windows_anim=0x7f09012c;

        public static final int jshop_windows_anim=0x7f09012d;

        public static final int label_01_style=0x7f09000a;

        public static final int label_02_style=0x7f09000b;

        public static final int label_03_style=0x7f09000c;

        public static final int label_04_style=0x7f09000d;

        public static final int label_05_style=0x7f09000e;

        public static final int label_06_style=0x7f09000f;

        public static final int label_07_style=0x7f090010;

        public static final int label_08_style=0x7f090011;

        public static final int label_09_style=0x7f090012;

        public static final int label_10_style=0x7f090013;

        public static final int label_11_style=0x7f090014;

        public static final int label_12_style=0x7f090015;

        public static final int label_13_style=0x7f090016;

        public static final int label_14_style=0x7f090017;

        public static final int label_15_style=0x7f090018;

        public static final int label_16_style=0x7f090019;

        public static final int label_17_style=0x7f09001a;

        public static final int label_18_style=0x7f09001b;

        public static final int label_19_style=0x7f09001c;

        public static final int label_20_style=0x7f090023;

        public static final int label_21_style=0x7f090024;

        public static final int label_22_style=0x7f090025;

        public static final int label_23_style=0x7f090026;

        public static final int label_24_style=0x7f090027;

        public static final int label_25_style=0x7f090028;

        public static final int label_26_style=0x7f09002a;

        public static final int label_27_style=0x7f09002b;

        public static final int label_28_style=0x7f09002c;

        public static final int label_29_style=0x7f09002d;

        public static final int label_30_style=0x7f09002e;

        public static final int label_32_style=0x7f09002f;

        public static final int label_33_style=0x7f090030;

        public static final int label_s_25=0x7f090008;

        public static final int label_s_26=0x7f090009;

        public static final int label_style_parent1=0x7f09001d;

        public static final int label_style_parent2=0x7f09001e;

        public static final int label_style_parent3=0x7f09001f;

        public static final int layout_title=0x7f09012e;

        public static final int lib_game_charge_line_h=0x7f09012f;

        public static final int lib_phone_charge_MyCheckBox=0x7f090130;

        public static final int lib_phone_charge_coupon_line_h=0x7f090131;

        public static final int lib_phone_charge_coupon_tab_line=0x7f090132;

        public static final int lib_phone_charge_custom_dialog=0x7f090133;

        public static final int lib_phone_charge_dialog=0x7f090134;

        public static final int lib_phone_charge_line_h=0x7f090135;

        public static final int lib_phone_charge_line_hh=0x7f090136;

        public static final int lib_phone_charge_split_line_h=0x7f090137;

        public static final int lib_phone_charge_tab_line=0x7f090138;

        public static final int lib_phone_charge_tab_split=0x7f090139;

        public static final int lib_phone_charge_translucent=0x7f09013a;

        public static final int lib_phone_charge_voice_window=0x7f09013b;

        public static final int lib_phone_secure_dialog=0x7f09013c;

        public static final int lib_story_dialog=0x7f09013d;

        public static final int line1=0x7f090032;

        public static final int line2=0x7f090033;

        public static final int line3=0x7f090034;

        public static final int line4=0x7f090035;

        public static final int line5=0x7f09013e;

        public static final int line6=0x7f090036;

        public static final int line7=0x7f090037;

        public static final int line_dialog_title_style=0x7f09013f;

        public static final int line_horizontal_style=0x7f090140;

        public static final int line_setting_dialog_title_style=0x7f090141;

        public static final int line_vertical=0x7f090142;

        public static final int line_vertical_style=0x7f090143;

        public static final int line_yellow=0x7f090144;

        /** 样式：listView的样式。
                        */
        public static final int listView=0x7f090145;

        public static final int login_activity_text_shadow_style=0x7f090146;

        public static final int logistics_DialogTheme=0x7f090147;

        public static final int logistics_JDCheckBox=0x7f090148;

        public static final int logistics_line_vertical=0x7f090149;

        public static final int logistics_star_rating_bar=0x7f09014a;

        public static final int more_native_setting_arrow_style=0x7f09014b;

        public static final int more_native_setting_checkbox=0x7f09014c;

        public static final int more_native_setting_layout_style=0x7f09014d;

        public static final int more_native_setting_right_tv_style=0x7f09014e;

        public static final int more_native_setting_title_style=0x7f09014f;

        public static final int msDialogTheme=0x7f090150;

        public static final int my_personal_list_height=0x7f090151;

        /** 画线样式。
             */
        public static final int new_easy_buy_line=0x7f090152;

        public static final int nightModeDialogTheme=0x7f090153;

        /** 没有动画的 Style 无切换动画 
             */
        public static final int noAnimation=0x7f090154;

        public static final int o2o_map_alert_view_style=0x7f090155;

        public static final int order_detail_btn=0x7f090156;

        public static final int order_detail_line=0x7f090157;

        public static final int order_list_filter_anim=0x7f090158;

        public static final int order_pay_text_font=0x7f090159;

        public static final int order_pay_text_font2=0x7f09015a;

        public static final int pd_coupon_from_bottom=0x7f09015b;

        public static final int personal_recommend_container=0x7f09015c;

        public static final int personal_recommend_image=0x7f09015d;

        public static final int personal_recommend_price=0x7f09015e;

        public static final int personal_recommend_title=0x7f09015f;

        public static final int personal_title_text=0x7f090160;

        public static final int popup_anim_alpha_style=0x7f090161;

        public static final int popup_anim_style=0x7f090162;

        public static final int popwin_anim_alpha_style=0x7f090031;

        public static final int popwin_anim_style=0x7f090022;

        public static final int price_style0=0x7f090163;

        public static final int price_style1=0x7f090164;

        public static final int product_detail_loading=0x7f090165;

        public static final int product_detail_navigation=0x7f090166;

        public static final int product_list_dialog_common=0x7f090167;

        public static final int product_list_sort_button=0x7f090168;

        public static final int progress_loading=0x7f090039;

        public static final int rank_popup_anim_style=0x7f090169;

        public static final int ratingBar=0x7f09016a;

        public static final int recommend_tab_style=0x7f09016b;

        public static final int register_enterprise=0x7f09016c;

        public static final int scan_bottom_button_normal=0x7f09016d;

        public static final int scan_bottom_button_press=0x7f09016e;

        /** 选择配送方式的选项
         */
        public static final int select_delivery_radiobtn_style=0x7f09016f;

        /** 编辑发票的选项
         */
        public static final int select_invoice_radiobtn_style=0x7f090170;

        /** 编辑预约的选项
         */
        public static final int select_presale_radiobtn_style=0x7f090171;

        public static final int setting_push_dialog_style=0x7f090172;

        public static final int shake_dialog_style=0x7f090173;

        public static final int shake_rule_hint_dialog=0x7f090174;

        public static final int shake_style=0x7f090175;

        public static final int shake_textstyle=0x7f090176;

        public static final int shopping_cart_raise_up_dialog=0x7f090177;

        public static final int spinner_left=0x7f090178;

        public static final int splashTheme=0x7f090179;

        public static final int splashYybTheme=0x7f09017a;

        public static final int startup_match_base=0x7f09017b;

        public static final int startup_wrap_base=0x7f09017c;

        public static final int startup_wrap_image=0x7f09017d;

        public static final int text_color_black=0x7f09017e;

        public static final int title_right_button=0x7f09017f;

        public static final int top_iv_back=0x7f090180;

        public static final int top_rl=0x7f090181;

        public static final int top_tv_location=0x7f090182;

        public static final int top_tv_title=0x7f090183;

        public static final int travel_shadow_4_black=0x7f090184;

        public static final int travel_view_splite_h=0x7f090185;

        public static final int travel_view_splite_h_2=0x7f090186;

        public static final int travel_view_splite_v=0x7f090187;

        public static final int vpiTabPageIndicatorStyle=0x7f090188;

        public static final int xunmi_comment_popup_activity_style=0x7f090189;

        public static final int xunmi_comment_popup_anim_style=0x7f09018a;

        public static final int yellowStarRatingBar=0x7f090038;

    }
    public static final class string {
        public static final int BankName=0x7f080096;

        public static final int OrderStatusShow_cancel=0x7f080097;

        public static final int OrderStatusShow_finish=0x7f080098;

        public static final int OrderStatusShow_needpay=0x7f080099;

        public static final int RMB=0x7f08009a;

        public static final int accept_agreement=0x7f08009b;

        public static final int account_and_safe=0x7f08009c;

        public static final int account_balance=0x7f08009d;

        public static final int action_settings=0x7f08009e;

        public static final int activities_all_event=0x7f08009f;

        public static final int activities_get_detail_fail=0x7f0800a0;

        public static final int activities_get_list_fail=0x7f0800a1;

        public static final int activities_icon_top=0x7f0800a2;

        public static final int activities_like_fail=0x7f0800a3;

        public static final int activities_like_repeat=0x7f0800a4;

        public static final int activities_list_fail=0x7f0800a5;

        public static final int activities_menu_fail=0x7f0800a6;

        public static final int activities_other_event=0x7f0800a7;

        public static final int activities_wan=0x7f0800a8;

        public static final int add_easy_buy_btn=0x7f0800a9;

        public static final int add_easy_buy_continue=0x7f0800aa;

        public static final int add_easy_buy_failure=0x7f0800ab;

    }
}
