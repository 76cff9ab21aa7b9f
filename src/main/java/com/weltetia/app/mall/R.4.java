package com.weltetia.app.mall;

public final class R {
    public static final class string {
        public static final int add_easy_buy_success = 0x7f0800ac;

        public static final int add_easy_buy_title = 0x7f0800ad;

        public static final int add_to_cart_faile = 0x7f0800ae;

        public static final int add_to_cart_success = 0x7f0800af;

        public static final int address_please_select = 0x7f080044;

        public static final int address_select_other = 0x7f080045;

        public static final int address_send_to = 0x7f080046;

        public static final int addtocart = 0x7f0800b0;

        public static final int after_cut = 0x7f0800b1;

        public static final int alert_camera_choose = 0x7f0800b2;

        public static final int alert_clear_order_history = 0x7f0800b3;

        public static final int alert_comment_discuss_ok = 0x7f080000;

        public static final int alert_comment_hint_message = 0x7f0800b4;

        public static final int alert_discuss_image_message = 0x7f0800b5;

        public static final int alert_message_barcode_cant_copy = 0x7f0800b6;

        public static final int alert_message_barcode_clear = 0x7f0800b7;

        public static final int alert_message_barcode_copyed = 0x7f0800b8;

        public static final int alert_message_empty_content = 0x7f0800b9;

        public static final int alert_message_invalid_url = 0x7f0800ba;

        public static final int alert_message_no_scan = 0x7f0800bb;

        public static final int alert_message_open_external_url = 0x7f0800bc;

        public static final int alert_message_poor_network = 0x7f0800bd;

        public static final int alert_message_poor_network2 = 0x7f0800be;

        public static final int alert_message_scanning = 0x7f0800bf;

        public static final int alert_message_wrong_file_select = 0x7f0800c0;

        public static final int alert_title_barcode_clear = 0x7f0800c1;

        public static final int alert_title_poor_network = 0x7f0800c2;

        public static final int always_finish_activities = 0x7f0800c3;

        public static final int always_purchase_list_cannot_delete = 0x7f0800c4;

        public static final int always_purchase_list_delete_failed = 0x7f0800c5;

        public static final int always_purchase_list_empty = 0x7f0800c6;

        public static final int always_purchase_recommend = 0x7f0800c7;

        public static final int always_purchase_title = 0x7f0800c8;

        public static final int app_error_checkbox = 0x7f0800c9;

        public static final int app_error_close = 0x7f0800ca;

        public static final int app_error_msg = 0x7f0800cb;

        public static final int app_error_submit = 0x7f0800cc;

        public static final int app_error_tag_close = 0x7f0800cd;

        public static final int app_error_tag_des = 0x7f0800ce;

        public static final int app_error_tag_hint = 0x7f0800cf;

        public static final int app_error_tag_restart = 0x7f0800d0;

        public static final int app_error_tag_send = 0x7f0800d1;

        public static final int app_error_title = 0x7f0800d2;

        public static final int app_name = 0x7f080001;

        public static final int appbar_scrolling_view_behavior = 0x7f0800d3;

        public static final int appcenter_title_text = 0x7f0800d4;

        public static final int appcenter_title_text2 = 0x7f0800d5;

        public static final int apply_for_refund_contact = 0x7f0800d6;

        public static final int apply_for_refund_contact_limit = 0x7f0800d7;

        public static final int apply_for_refund_error_name = 0x7f0800d8;

        public static final int apply_for_refund_error_reason = 0x7f0800d9;

        public static final int apply_for_refund_phone = 0x7f0800da;

        public static final int apply_for_refund_reason = 0x7f0800db;

        public static final int apply_for_refund_received = 0x7f0800dc;

        public static final int apply_for_refund_received_text = 0x7f0800dd;

        public static final int apply_for_refund_select_hint = 0x7f0800de;

        public static final int apply_for_refund_submit_text = 0x7f0800df;

        public static final int apply_for_refund_title = 0x7f0800e0;

        public static final int apply_for_refund_unreceived = 0x7f0800e1;

        public static final int apply_for_refunf_phone_limit = 0x7f0800e2;

        public static final int article_comment_footer_error = 0x7f0800e3;

        public static final int article_off_line = 0x7f0800e4;

        public static final int aura_bundlebroken = 0x7f0800e5;

        public static final int aura_nospace = 0x7f0800e6;

        public static final int authorpage_follownums = 0x7f0800e7;

        public static final int available_use = 0x7f0800e8;

        public static final int babel_coupon_again = 0x7f0800e9;

        public static final int babel_coupon_dengjibugou = 0x7f0800ea;

        public static final int babel_coupon_end = 0x7f0800eb;

        public static final int babel_coupon_success = 0x7f0800ec;

        public static final int babel_coupon_trylater = 0x7f0800ed;

        public static final int babel_end = 0x7f0800ee;

        public static final int babel_miaosha_end_sale = 0x7f0800ef;

        public static final int babel_miaosha_on_sale = 0x7f0800f0;

        public static final int babel_miaosha_pre_sale = 0x7f0800f1;

        public static final int babel_normal_product_sold_out = 0x7f0800f2;

        public static final int babel_not_start = 0x7f0800f3;

        public static final int babel_product_book_hot = 0x7f0800f4;

        public static final int babel_product_book_num_s = 0x7f0800f5;

        public static final int babel_product_book_price_s = 0x7f0800f6;

        public static final int babel_product_end_sale = 0x7f0800f7;

        public static final int babel_product_go_book = 0x7f0800f8;

        public static final int babel_product_go_order = 0x7f0800f9;

        public static final int babel_product_going_start = 0x7f0800fa;

        public static final int babel_product_good_comments_rate = 0x7f0800fb;

        public static final int babel_product_good_cutting_price = 0x7f0800fc;

        public static final int babel_product_on_sale = 0x7f0800fd;

        public static final int babel_product_pre_sale = 0x7f0800fe;

        public static final int babel_product_pre_sale_price_s = 0x7f0800ff;

        public static final int babel_product_sale_price_s = 0x7f080100;

        public static final int babel_product_sold_out = 0x7f080101;

        public static final int babel_product_whole_comments_count = 0x7f080102;

        public static final int back_tip = 0x7f080103;

        public static final int back_to_jd = 0x7f080002;

        public static final int balance_item_text = 0x7f080104;

        public static final int bankAccount = 0x7f080105;

        public static final int bank_card_change_phone_tips = 0x7f080106;

        public static final int bank_card_detail = 0x7f080107;

        public static final int bank_card_holder_name = 0x7f080108;

        public static final int bank_card_holder_phone = 0x7f080109;

        public static final int bank_card_no_data_msg = 0x7f08010a;

        public static final int bank_card_no_data_submsg = 0x7f08010b;

        public static final int bank_card_unbind = 0x7f08010c;

        public static final int bank_card_unbind_dialog_msg = 0x7f08010d;

        public static final int bank_card_unbind_fail = 0x7f08010e;

        public static final int bank_card_unbind_succ = 0x7f08010f;

        public static final int barcode_barcode_no_text = 0x7f080110;

        public static final int barcode_input_button = 0x7f080111;

        public static final int barcode_input_manual = 0x7f080112;

        public static final int barcode_input_switch_to_scan = 0x7f080113;

        public static final int barcode_input_tip_empty = 0x7f080114;

        public static final int barcode_input_title = 0x7f080115;

        public static final int barcode_no_data = 0x7f080116;

        public static final int barcode_scan_button = 0x7f080117;

        public static final int barcode_scan_copy_content = 0x7f080118;

        public static final int barcode_scan_history_label = 0x7f080119;

        public static final int barcode_scan_history_no = 0x7f08011a;

        public static final int barcode_scan_multi_products_title = 0x7f08011b;

        public static final int barcode_scan_open_in_external_browser = 0x7f08011c;

        public static final int barcode_scan_order_error = 0x7f08011d;

        public static final int barcode_scan_order_ok = 0x7f08011e;

        public static final int barcode_scan_text_content_title = 0x7f08011f;

        public static final int barcode_scan_text_find_in_pictures = 0x7f080120;

        public static final int barcode_scan_text_input_barcode = 0x7f080121;

        public static final int barcode_scan_text_loginin = 0x7f080122;

        public static final int barcode_scan_text_qr_content_title = 0x7f080123;

        public static final int barcode_scan_text_title = 0x7f080124;

        public static final int barcode_scan_text_tm_content_title = 0x7f080125;

        public static final int barcode_scan_url_content_title = 0x7f080126;

        public static final int barcode_select_from_local_file = 0x7f080127;

        public static final int barcode_title = 0x7f080128;

        public static final int barcode_title2 = 0x7f080129;

        public static final int barcode_to_login = 0x7f08012a;

        public static final int barcode_welcome_text = 0x7f08012b;

        public static final int beizhu_string = 0x7f08012c;

        public static final int big_good_delivery_time = 0x7f08012d;

        public static final int big_good_install_time = 0x7f08012e;

        public static final int big_goods_notice = 0x7f08012f;

        public static final int big_household_appliances = 0x7f080130;

        public static final int big_household_appliances_n = 0x7f080131;

        public static final int big_household_appliances_name = 0x7f080132;

        public static final int big_household_install_time = 0x7f080133;

        public static final int bind_e_giftcard_declar1 = 0x7f080134;

        public static final int bind_e_giftcard_declar2 = 0x7f080135;

        public static final int bind_giftcard = 0x7f080136;

        public static final int bind_giftcard_declar = 0x7f080137;

        public static final int bind_giftcard_declar1 = 0x7f080138;

        public static final int bind_giftcard_declar2 = 0x7f080139;

        public static final int bind_giftcard_ecard = 0x7f08013a;

        public static final int bing_chat_re_send = 0x7f08013b;

        public static final int bing_chat_re_try = 0x7f08013c;

        public static final int bing_clause_agree = 0x7f08013d;

        public static final int bing_clause_ms = 0x7f08013e;

        public static final int bing_del_all_msg = 0x7f08013f;

        public static final int bing_delete_all_msg = 0x7f080140;

        public static final int bing_feedback_msg = 0x7f080141;

        public static final int bing_friday = 0x7f080142;

        public static final int bing_get_vc = 0x7f080143;

        public static final int bing_go = 0x7f080144;

        public static final int bing_help_msg = 0x7f080145;

        public static final int bing_id_bound_err = 0x7f080146;

        public static final int bing_imice = 0x7f080147;

        public static final int bing_input_mobile = 0x7f080148;

        public static final int bing_input_vc = 0x7f080149;

        public static final int bing_intro_text = 0x7f08014a;

        public static final int bing_mobile_bound_err = 0x7f08014b;

        public static final int bing_mobile_err = 0x7f08014c;

        public static final int bing_monday = 0x7f08014d;

        public static final int bing_no_methon_err = 0x7f08014e;

        public static final int bing_operate_err = 0x7f08014f;

        public static final int bing_other_mobile = 0x7f080150;

        public static final int bing_overall = 0x7f080151;

        public static final int bing_param_err = 0x7f080152;

        public static final int bing_phone = 0x7f080153;

        public static final int bing_pls_input_correct_phone = 0x7f080154;

        public static final int bing_pls_input_correct_vc = 0x7f080155;

        public static final int bing_request_ok = 0x7f080156;

        public static final int bing_saturday = 0x7f080157;

        public static final int bing_share_hint = 0x7f080158;

        public static final int bing_share_text = 0x7f080159;

        public static final int bing_sunday = 0x7f08015a;

        public static final int bing_thursday = 0x7f08015b;

        public static final int bing_today = 0x7f08015c;

        public static final int bing_token_err = 0x7f08015d;

        public static final int bing_tuesday = 0x7f08015e;

        public static final int bing_unbind_err = 0x7f08015f;

        public static final int bing_unlogin_err = 0x7f080160;

        public static final int bing_vc_err = 0x7f080161;

        public static final int bing_vc_exp_err = 0x7f080162;

        public static final int bing_wednesday = 0x7f080163;

        public static final int bing_withu = 0x7f080164;

        public static final int bing_yestoday = 0x7f080165;

        public static final int bottom_sheet_behavior = 0x7f080166;

        public static final int brand = 0x7f080167;

        public static final int browse_mode_category = 0x7f080168;

        public static final int browser_history_check_net = 0x7f080169;

        public static final int browser_history_check_null = 0x7f08016a;

        public static final int browser_history_delete = 0x7f08016b;

        public static final int browser_history_delete_fail = 0x7f08016c;

        public static final int browser_history_delete_success = 0x7f08016d;

        public static final int browser_history_editor = 0x7f08016e;

        public static final int browser_history_finish = 0x7f08016f;

        public static final int browser_history_go_home = 0x7f080170;

        public static final int browser_history_no_data = 0x7f080171;

        public static final int browser_history_no_onshelf = 0x7f080172;

        public static final int browser_history_request_fail = 0x7f080173;

        public static final int browser_history_retry = 0x7f080174;

        public static final int browser_history_select_all = 0x7f080175;

        public static final int bsid_expire_tips = 0x7f080176;

        public static final int btn_install_text = 0x7f080177;

        public static final int btn_pause_text = 0x7f080178;

        public static final int btn_resume_text = 0x7f080179;

        public static final int btn_skip = 0x7f08017a;

        public static final int button_add_calendar = 0x7f08017b;

        public static final int button_add_contact = 0x7f08017c;

        public static final int button_book_search = 0x7f08017d;

        public static final int button_cancel = 0x7f08017e;

        public static final int button_custom_product_search = 0x7f08017f;

        public static final int button_dial = 0x7f080180;

        public static final int button_email = 0x7f080181;

        public static final int button_get_directions = 0x7f080182;

        public static final int button_mms = 0x7f080183;

        public static final int button_ok = 0x7f080184;

        public static final int button_open_browser = 0x7f080185;

        public static final int button_product_search = 0x7f080186;

        public static final int button_search_book_contents = 0x7f080187;

        public static final int button_share_by_email = 0x7f080188;

        public static final int button_share_by_sms = 0x7f080189;

        public static final int button_show_map = 0x7f08018a;

        public static final int button_sms = 0x7f08018b;

        public static final int button_web_search = 0x7f08018c;

        public static final int button_wifi = 0x7f08018d;

        public static final int buy_ask_content_alert = 0x7f08018e;

        public static final int buy_ask_list_title = 0x7f08018f;

        public static final int buy_rightnow = 0x7f080190;

        public static final int camera_correction_btn = 0x7f080191;

        public static final int camera_correction_error_des = 0x7f080192;

        public static final int camera_correction_hint_des = 0x7f080193;

        public static final int camera_correction_hint_price = 0x7f080194;

        public static final int camera_correction_tag_categroy = 0x7f080195;

        public static final int camera_correction_tag_des = 0x7f080196;

        public static final int camera_correction_tag_price = 0x7f080197;

        public static final int camera_correction_title = 0x7f080198;

        public static final int camera_delete_file_tag = 0x7f080199;

        public static final int camera_editor_tag = 0x7f08019a;

        public static final int camera_error_tag = 0x7f08019b;

        public static final int camera_format_failed = 0x7f08019c;

        public static final int camera_hint = 0x7f080003;

        public static final int camera_hint_message = 0x7f080004;

        public static final int camera_hint_title = 0x7f080005;

        public static final int camera_limit_tag = 0x7f08019d;

        public static final int camera_no_sd = 0x7f08019e;

        public static final int camera_pictrue_loader_failed = 0x7f08019f;

        public static final int camera_picture_error_format = 0x7f0801a0;

        public static final int camera_picture_illegal = 0x7f0801a1;

        public static final int camera_product_failed_tag = 0x7f0801a2;

        public static final int camera_product_list_head_tag = 0x7f0801a3;

        public static final int camera_product_list_more_tag = 0x7f0801a4;

        public static final int camera_purchase_text = 0x7f0801a5;

        public static final int camera_tag = 0x7f0801a6;

        public static final int camera_top_title = 0x7f0801a7;

        public static final int can_use = 0x7f0801a8;

        public static final int can_use_jdbean = 0x7f0801a9;

        public static final int canbuyAgain_false = 0x7f0801aa;

        public static final int cancel = 0x7f080006;

        public static final int cancel_order_no = 0x7f0801ab;

        public static final int cancel_order_title = 0x7f0801ac;

        public static final int cancel_order_yes = 0x7f0801ad;

        public static final int cancel_progress_detail = 0x7f0801ae;

        public static final int cancel_progress_order_id = 0x7f0801af;

        public static final int cancel_progress_reason = 0x7f0801b0;

        public static final int cancel_progress_select_season = 0x7f0801b1;

        public static final int cancel_progress_status = 0x7f0801b2;

        public static final int cancel_progress_title = 0x7f0801b3;

        public static final int card_not_available = 0x7f0801b4;

        public static final int cart_accessory_no_stock = 0x7f0801b5;

        public static final int cart_account_know = 0x7f0801b6;

        public static final int cart_add_to_cart = 0x7f0801b7;

        public static final int cart_all_follow_fail = 0x7f0801b8;

        public static final int cart_all_follow_success = 0x7f0801b9;

        public static final int cart_all_follow_success_with_suit = 0x7f0801ba;

        public static final int cart_category_all = 0x7f0801bb;

        public static final int cart_category_discount = 0x7f0801bc;

        public static final int cart_category_single = 0x7f0801bd;

        public static final int cart_category_suit = 0x7f0801be;

        public static final int cart_change_product_count_title = 0x7f0801bf;

        public static final int cart_change_promotion = 0x7f0801c0;

        public static final int cart_change_promotion_modify = 0x7f0801c1;

        public static final int cart_change_promotion_title = 0x7f0801c2;

        public static final int cart_change_sku_full_fail = 0x7f0801c3;

        public static final int cart_change_sku_net_error = 0x7f0801c4;

        public static final int cart_change_yb_service = 0x7f0801c5;

        public static final int cart_combine_no_result = 0x7f0801c6;

        public static final int cart_common_pack_tag = 0x7f0801c7;

        public static final int cart_count_price = 0x7f0801c8;

        public static final int cart_count_price_giftshop = 0x7f0801c9;

        public static final int cart_count_price_reprice = 0x7f0801ca;

        public static final int cart_count_price_reprice_2 = 0x7f0801cb;

        public static final int cart_coupon_add_day = 0x7f0801cc;

        public static final int cart_coupon_tip = 0x7f0801cd;

        public static final int cart_coupon_type_dong = 0x7f0801ce;

        public static final int cart_coupon_type_jing = 0x7f0801cf;

        public static final int cart_edit_product_num = 0x7f0801d0;

        public static final int cart_empty_tip = 0x7f0801d1;

        public static final int cart_empty_tip1 = 0x7f0801d2;

        public static final int cart_empty_tip_description = 0x7f0801d3;

        public static final int cart_error = 0x7f0801d4;

        public static final int cart_error_fail = 0x7f0801d5;

        public static final int cart_error_fail2 = 0x7f0801d6;

        public static final int cart_error_fail_check = 0x7f0801d7;

        public static final int cart_error_fail_refresh = 0x7f0801d8;

        public static final int cart_exception_fresh = 0x7f0801d9;

        public static final int cart_exception_tip1 = 0x7f0801da;

        public static final int cart_exception_tip2 = 0x7f0801db;

        public static final int cart_favorite_full = 0x7f0801dc;

        public static final int cart_full = 0x7f0801dd;

        public static final int cart_gift = 0x7f0801de;

        public static final int cart_gift_common_no_stock = 0x7f0801df;

        public static final int cart_gift_modify = 0x7f0801e0;

        public static final int cart_gift_no_stock = 0x7f0801e1;

        public static final int cart_hot_product = 0x7f0801e2;

        public static final int cart_id = 0x7f0801e3;

        public static final int cart_info_error = 0x7f0801e4;

        public static final int cart_info_fresh = 0x7f0801e5;

        public static final int cart_info_fresh_tip = 0x7f0801e6;

        public static final int cart_item_hint = 0x7f0801e7;

        public static final int cart_jbean_insufficient = 0x7f0801e8;

        public static final int cart_jbean_promotion_attend = 0x7f0801e9;

        public static final int cart_jbean_promotion_cancel = 0x7f0801ea;

        public static final int cart_jbean_title = 0x7f0801eb;

        public static final int cart_jdpirce = 0x7f0801ec;

        public static final int cart_limit_buy = 0x7f0801ed;

        public static final int cart_loading = 0x7f0801ee;

        public static final int cart_login_tip = 0x7f0801ef;

        public static final int cart_look_collect = 0x7f0801f0;

        public static final int cart_look_limit = 0x7f0801f1;

        public static final int cart_menu_about = 0x7f0801f2;

        public static final int cart_menu_apps = 0x7f0801f3;

        public static final int cart_menu_baby = 0x7f0801f4;

        public static final int cart_menu_category = 0x7f0801f5;

        public static final int cart_menu_feature = 0x7f0801f6;

        public static final int cart_menu_lottery = 0x7f0801f7;

        public static final int cart_menu_profile = 0x7f0801f8;

        public static final int cart_menu_settings = 0x7f0801f9;

        public static final int cart_menu_shake = 0x7f0801fa;

        public static final int cart_menu_story = 0x7f0801fb;

        public static final int cart_mobile_special = 0x7f0801fc;

        public static final int cart_move_to_collect = 0x7f0801fd;

        public static final int cart_must_gift_accessory_tag = 0x7f0801fe;

        public static final int cart_must_gift_holder_tag = 0x7f0801ff;

        public static final int cart_must_gift_pool_accessory_tag = 0x7f080200;

        public static final int cart_must_gift_pool_tag = 0x7f080201;

        public static final int cart_must_gift_tag = 0x7f080202;

        public static final int cart_not_select_product = 0x7f080203;

        public static final int cart_num = 0x7f080204;

        public static final int cart_op = 0x7f080205;

        public static final int cart_pack_collect_fail = 0x7f080206;

        public static final int cart_pack_get_gifts = 0x7f080207;

        public static final int cart_pack_no_title_default_value = 0x7f080208;

        public static final int cart_pack_not_exceed_main_product_num = 0x7f080209;

        public static final int cart_pack_num_less_than = 0x7f08020a;

        public static final int cart_pack_num_more_than = 0x7f08020b;

        public static final int cart_panic_to_end = 0x7f08020c;

        public static final int cart_panic_to_start = 0x7f08020d;

        public static final int cart_part_follow_fail = 0x7f08020e;

        public static final int cart_price_error = 0x7f08020f;

        public static final int cart_price_label = 0x7f080210;

        public static final int cart_product_collect_move = 0x7f080211;

        public static final int cart_product_collect_think = 0x7f080212;

        public static final int cart_product_max_ceiling = 0x7f080213;

        public static final int cart_product_num = 0x7f080214;

        public static final int cart_product_num_less_than = 0x7f080215;

        public static final int cart_product_num_more_than = 0x7f080216;

        public static final int cart_promotion_add_money_obtain_gift = 0x7f080217;

        public static final int cart_promotion_add_money_reobtain_gift = 0x7f080218;

        public static final int cart_promotion_check_list = 0x7f080219;

        public static final int cart_promotion_click_check_list = 0x7f08021a;

        public static final int cart_promotion_combine_order_index = 0x7f08021b;

        public static final int cart_promotion_group_list = 0x7f08021c;

        public static final int cart_promotion_obtain_gift = 0x7f08021d;

        public static final int cart_promotion_reobtain_gift = 0x7f08021e;

        public static final int cart_push_price_increment = 0x7f08021f;

        public static final int cart_push_to_locate_fail = 0x7f080220;

        public static final int cart_recommend_bottom_text = 0x7f080221;

        public static final int cart_recommend_empty_bottom_text = 0x7f080222;

        public static final int cart_recommend_empty_top_text = 0x7f080223;

        public static final int cart_recommend_titie = 0x7f080224;

        public static final int cart_recommend_top_text = 0x7f080225;

        public static final int cart_reprice_text = 0x7f080226;

        public static final int cart_return_price = 0x7f080227;

        public static final int cart_settlement_num = 0x7f080228;

        public static final int cart_share_buy_list = 0x7f080229;

        public static final int cart_share_content = 0x7f08022a;

        public static final int cart_share_title = 0x7f08022b;

        public static final int cart_share_to_friend = 0x7f08022c;

        public static final int cart_share_url = 0x7f08022d;

        public static final int cart_shop_global_group_jd = 0x7f08022e;

        public static final int cart_shop_group_jd = 0x7f08022f;

        public static final int cart_shop_group_pop = 0x7f080230;

        public static final int cart_shop_leagure = 0x7f080231;

        public static final int cart_shop_piece_order = 0x7f080232;

        public static final int cart_shop_take_coupon = 0x7f080233;

        public static final int cart_sku_style = 0x7f080234;

        public static final int cart_success = 0x7f080235;

        public static final int cart_unselect_property_tip = 0x7f080236;

        public static final int cart_usable_coupon_tip1 = 0x7f080237;

        public static final int cart_usable_coupon_tip2 = 0x7f080238;

        public static final int cart_yan_bao = 0x7f080239;

        public static final int cart_yanbao_holder = 0x7f08023a;

        public static final int cart_yanbao_title = 0x7f08023b;

        public static final int cart_yb_dialog_title = 0x7f08023c;

        public static final int cart_yb_introduce = 0x7f08023d;

        public static final int cart_yb_service = 0x7f08023e;

        public static final int catalyst_debugjs = 0x7f080077;

        public static final int catalyst_debugjs_off = 0x7f080078;

        public static final int catalyst_element_inspector = 0x7f080079;

        public static final int catalyst_heap_capture = 0x7f08007a;

        public static final int catalyst_hot_module_replacement = 0x7f08007b;

        public static final int catalyst_hot_module_replacement_off = 0x7f08007c;

        public static final int catalyst_jsload_error = 0x7f08007d;

        public static final int catalyst_jsload_message = 0x7f08007e;

        public static final int catalyst_jsload_title = 0x7f08007f;

        public static final int catalyst_live_reload = 0x7f080080;

        public static final int catalyst_live_reload_off = 0x7f080081;

        public static final int catalyst_perf_monitor = 0x7f080082;

        public static final int catalyst_perf_monitor_off = 0x7f080083;

    }

}
