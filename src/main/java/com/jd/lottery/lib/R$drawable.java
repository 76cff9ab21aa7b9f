package com.jd.lottery.lib;

/**
 * Holds the drawable resource IDs for this package. Each field is a static final int set from a
 * constant expression, so Java copies the value into every class that reads it at compile time. If
 * a value here changes, the calling code must be recompiled, or it keeps using the old number.
 */
public final class R$drawable
{

    /**
     * Each ID follows the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
     * index. For example, 0x7f0200cd has package 0x7f (the app's own resources), type 0x02, and
     * entry 0x00cd = 205. Every field in this class shares the 0x7f02 prefix, so only the entry
     * part tells them apart.
     */
    public static final int app_network_arrow = 0x7f0200cd;
    public static final int app_network_icon = 0x7f0200ce;
    /**
     * The numbers jump here, from 0x7f0200ce to 0x7f0200d0. Values do not have to be consecutive,
     * so code must never work out one ID from another by counting positions in this list.
     */
    public static final int app_refresh_goods_0 = 0x7f0200d0;
    public static final int app_refresh_people = 0x7f0200d1;
    /**
     * People_0 to people_3 run from 0x7f0200d2 to 0x7f0200d3, 0x7f0200d4 and 0x7f0200d5, one apart
     * in name order. Adding base + n only lands on the right frame while no other drawable name
     * sorts between them. A new name in that range would shift the later values.
     */
    public static final int app_refresh_people_0 = 0x7f0200d2;
    public static final int app_refresh_people_1 = 0x7f0200d3;
    public static final int app_refresh_people_2 = 0x7f0200d4;
    public static final int app_refresh_people_3 = 0x7f0200d5;
    public static final int app_refresh_speed = 0x7f0200d6;
    /**
     * Names are in alphabetical order and values go up along with them across the whole class.
     * Adding or removing a drawable can renumber every entry after it. Store or send resource
     * names, not these ints, whenever a value must outlive one build.
     */
    public static final int common_close_normal = 0x7f020176;
    public static final int common_close_selected = 0x7f020177;
    public static final int common_close_selector = 0x7f020178;
    public static final int common_forward_normal = 0x7f02017d;
    public static final int common_forward_selected = 0x7f02017e;
    public static final int common_forward_selector = 0x7f02017f;
    /**
     * The field name must match the drawable's file name exactly, including its spelling. Renaming
     * only the field, or only the file, breaks every lookup by name.
     */
    public static final int common_more_nomarl = 0x7f020180;
    public static final int common_more_selected = 0x7f020181;
    public static final int common_more_selector = 0x7f020182;
    public static final int common_share_normal = 0x7f020183;
    public static final int common_share_selected = 0x7f020184;
    public static final int common_share_selector = 0x7f020185;
    public static final int common_title_back_normal = 0x7f020186;
    public static final int common_title_back_selected = 0x7f020187;
    public static final int common_title_back_selector = 0x7f020188;
    public static final int common_title_background = 0x7f020189;
    public static final int common_title_right_button_normal = 0x7f02018a;
    public static final int common_title_right_button_selected = 0x7f02018b;
    public static final int common_title_right_button_selector = 0x7f02018c;
    /**
     * These two IDs are separate from lottery_ptr_default_ptr_flip and
     * lottery_ptr_default_ptr_rotate further down, and have different values. Code that switches
     * between the two sets must choose one on purpose and must not compare them as equal.
     */
    public static final int default_ptr_flip = 0x7f0201be;
    public static final int default_ptr_rotate = 0x7f0201bf;
    public static final int icon_gallery_point_grey = 0x7f0202f7;
    public static final int icon_gallery_point_white = 0x7f0202f8;
    public static final int indicator_arrow = 0x7f020318;
    public static final int indicator_bg_bottom = 0x7f020319;
    public static final int indicator_bg_top = 0x7f02031a;
    public static final int load_circle = 0x7f0204c0;
    public static final int load_logo = 0x7f0204c1;
    public static final int lottery_add_number_btn = 0x7f02051b;
    public static final int lottery_add_number_btn_hl = 0x7f02051c;
    public static final int lottery_add_to_cart = 0x7f02051d;
    public static final int lottery_banner_loading = 0x7f02051e;
    public static final int lottery_bet_bg = 0x7f02051f;
    public static final int lottery_blue_ball_icon = 0x7f020520;
    public static final int lottery_blue_ball_icon_hl = 0x7f020521;
    public static final int lottery_blue_ball_icon_light = 0x7f020522;
    public static final int lottery_blue_ball_icon_press = 0x7f020523;
    public static final int lottery_blue_ball_icon_selector = 0x7f020524;
    public static final int lottery_blue_ball_icon_selector_selected = 0x7f020525;
    public static final int lottery_btn_selector_clean_btn_bg = 0x7f020526;
    public static final int lottery_btn_selector_delete_item = 0x7f020527;
    public static final int lottery_btn_selector_gray_bg = 0x7f020528;
    public static final int lottery_btn_selector_pink_bg = 0x7f020529;
    public static final int lottery_btn_selector_red_bg = 0x7f02052a;
    public static final int lottery_btn_shape_gray_bg_normal = 0x7f02052b;
    public static final int lottery_btn_shape_gray_bg_pressed = 0x7f02052c;
    public static final int lottery_btn_shape_pink_bg_normal = 0x7f02052d;
    public static final int lottery_btn_shape_pink_bg_pressed = 0x7f02052e;
    public static final int lottery_btn_shape_red_bg_normal = 0x7f02052f;
    public static final int lottery_btn_shape_red_bg_pressed = 0x7f020530;
    public static final int lottery_button_bg_down = 0x7f020531;
    public static final int lottery_button_bg_narmol = 0x7f020532;
    public static final int lottery_cancel_normal = 0x7f020533;
    public static final int lottery_cancel_pressed = 0x7f020534;
    public static final int lottery_checkbox_slector = 0x7f020535;
    public static final int lottery_clean_icon_bg = 0x7f020536;
    public static final int lottery_clear_icon = 0x7f020537;
    public static final int lottery_confirm_list_bg = 0x7f020538;
    public static final int lottery_confirm_list_btn_selector = 0x7f020539;
    public static final int lottery_confirm_list_item_selector = 0x7f02053a;
    public static final int lottery_confirm_order_personal_info_selector = 0x7f02053b;
    public static final int lottery_coupons_bg_blue = 0x7f02053c;
    public static final int lottery_coupons_bg_grey = 0x7f02053d;
    public static final int lottery_coupons_bg_red = 0x7f02053e;
    public static final int lottery_cup_icon = 0x7f02053f;
    public static final int lottery_date_arrow_down = 0x7f020540;
    public static final int lottery_date_arrow_up = 0x7f020541;
    public static final int lottery_delete_icon = 0x7f020542;
    public static final int lottery_delete_icon_hl = 0x7f020543;
    public static final int lottery_detail_arrow_down = 0x7f020544;
    public static final int lottery_detail_arrow_up = 0x7f020545;
    public static final int lottery_dialog_butn_l_normal = 0x7f020546;
    public static final int lottery_dialog_butn_l_pressed = 0x7f020547;
    public static final int lottery_dialog_butn_m_normal = 0x7f020548;
    public static final int lottery_dialog_butn_m_pressed = 0x7f020549;
    public static final int lottery_dialog_butn_r_normal = 0x7f02054a;
    public static final int lottery_dialog_butn_r_pressed = 0x7f02054b;
    public static final int lottery_dialog_option_btn_selector = 0x7f02054c;
    /**
     * Dice faces 01 to 06 sit at 0x7f02054d to 0x7f020552, one apart. So face n maps to 0x7f02054c
     * + n, for example face 3 gives 0x7f02054f. That holds only while the six names stay next to
     * each other in sort order. An array listing the six fields by name does not depend on this.
     */
    public static final int lottery_dice_01 = 0x7f02054d;
    public static final int lottery_dice_02 = 0x7f02054e;
    public static final int lottery_dice_03 = 0x7f02054f;
    public static final int lottery_dice_04 = 0x7f020550;
    public static final int lottery_dice_05 = 0x7f020551;
    public static final int lottery_dice_06 = 0x7f020552;
    public static final int lottery_divider = 0x7f020553;
    public static final int lottery_duplex_list_bottom_bg = 0x7f020554;
    public static final int lottery_edit_butn_icon_add = 0x7f020555;
    public static final int lottery_edit_butn_icon_delete = 0x7f020556;
    public static final int lottery_edit_butn_normal = 0x7f020557;
    public static final int lottery_edit_butn_pressed = 0x7f020558;
    public static final int lottery_enable_pay_pwd_btn = 0x7f020559;
    public static final int lottery_flight_butn_check = 0x7f02055a;
    public static final int lottery_flight_butn_check_select = 0x7f02055b;
    public static final int lottery_flight_butn_check_unselect = 0x7f02055c;
    public static final int lottery_football_ring = 0x7f02055d;
    public static final int lottery_ic_btn_psw_hide = 0x7f02055e;
    public static final int lottery_ic_winning_number_list_item_arrow = 0x7f02055f;
    public static final int lottery_icon_3d = 0x7f020560;
    public static final int lottery_icon_7xingcai = 0x7f020561;
    public static final int lottery_icon_add_lottery = 0x7f020562;
    public static final int lottery_icon_checkbox_checked = 0x7f020563;
    public static final int lottery_icon_checkbox_unable = 0x7f020564;
    public static final int lottery_icon_checkbox_uncheck = 0x7f020565;
    public static final int lottery_icon_clean_btn_bg = 0x7f020566;
    public static final int lottery_icon_clean_btn_bg_pressed = 0x7f020567;
    public static final int lottery_icon_daletou = 0x7f020568;
    public static final int lottery_icon_delete_red = 0x7f020569;
    public static final int lottery_icon_delete_red_pressed = 0x7f02056a;
    public static final int lottery_icon_football = 0x7f02056b;
    public static final int lottery_icon_kuai3 = 0x7f02056c;
    public static final int lottery_icon_outlet_left = 0x7f02056d;
    public static final int lottery_icon_outlet_right = 0x7f02056e;
    public static final int lottery_icon_outlet_sawtooth = 0x7f02056f;
    public static final int lottery_icon_outlet_sawtooth_left = 0x7f020570;
    public static final int lottery_icon_outlet_sawtooth_right = 0x7f020571;
    public static final int lottery_icon_outlet_top = 0x7f020572;
    public static final int lottery_icon_outlet_top_cover = 0x7f020573;
    public static final int lottery_icon_paytype_checked = 0x7f020574;
    public static final int lottery_icon_paytype_normal = 0x7f020575;
    public static final int lottery_icon_rank3 = 0x7f020576;
    public static final int lottery_icon_rank5 = 0x7f020577;
    public static final int lottery_icon_shishicai = 0x7f020578;
    public static final int lottery_icon_shuangseqiu = 0x7f020579;
    public static final int lottery_icon_title_delete = 0x7f02057a;
    public static final int lottery_icon_yaoyiyao = 0x7f02057b;
    public static final int lottery_input_box_holo_dark = 0x7f02057c;
    public static final int lottery_input_box_holo_light = 0x7f02057d;
    public static final int lottery_item_background_holo_dark = 0x7f02057e;
    public static final int lottery_item_background_holo_light = 0x7f02057f;
    public static final int lottery_item_delete_selector = 0x7f020580;
    public static final int lottery_item_seleted = 0x7f020581;
    public static final int lottery_itemdelete_icon = 0x7f020582;
    public static final int lottery_itemdelete_icon_press = 0x7f020583;
    public static final int lottery_joy = 0x7f020584;
    public static final int lottery_list_focused_holo = 0x7f020585;
    public static final int lottery_list_longpressed_holo = 0x7f020586;
    public static final int lottery_list_pressed_holo_dark = 0x7f020587;
    public static final int lottery_list_selector = 0x7f020588;
    public static final int lottery_list_selector_background_transition_holo_dark = 0x7f020589;
    public static final int lottery_list_selector_background_transition_holo_light = 0x7f02058a;
    public static final int lottery_list_selector_disabled_holo_dark = 0x7f02058b;
    public static final int lottery_list_selector_disabled_holo_light = 0x7f02058c;
    public static final int lottery_main_banner = 0x7f02058d;
    public static final int lottery_mark_new = 0x7f02058e;
    public static final int lottery_newshishi_playtype_selecter_bg = 0x7f02058f;
    public static final int lottery_order_selected = 0x7f020590;
    public static final int lottery_order_unselected = 0x7f020591;
    public static final int lottery_outlet_footer_sawtooth = 0x7f020592;
    public static final int lottery_personalcenter_bg = 0x7f020593;
    public static final int lottery_personalcenter_toumingtiao = 0x7f020594;
    public static final int lottery_personalcenter_touxiang_kuang = 0x7f020595;
    public static final int lottery_plane_icon = 0x7f020596;
    public static final int lottery_plane_line = 0x7f020597;
    public static final int lottery_promotion_right_button_background_selector = 0x7f020598;
    public static final int lottery_ptr_default_ptr_flip = 0x7f020599;
    public static final int lottery_ptr_default_ptr_rotate = 0x7f02059a;
    public static final int lottery_ptr_indicator_arrow = 0x7f02059b;
    public static final int lottery_ptr_indicator_bg_bottom = 0x7f02059c;
    public static final int lottery_ptr_indicator_bg_top = 0x7f02059d;
    public static final int lottery_public_arrow = 0x7f02059e;
    public static final int lottery_public_box_bg = 0x7f02059f;
    public static final int lottery_put_btn = 0x7f0205a0;
    public static final int lottery_put_btn_hl = 0x7f0205a1;
    public static final int lottery_put_number_icon = 0x7f0205a2;
    public static final int lottery_qidaizhong_icon = 0x7f0205a3;
    public static final int lottery_querenxinxi_bg = 0x7f0205a4;
    public static final int lottery_querenxinxi_bg_hl = 0x7f0205a5;
    public static final int lottery_radio_button = 0x7f0205a6;
    /**
     * The red and blue ball sets use the same suffixes (_hl, _light, _press, _selector,
     * _selector_selected). Each red value is 0x87 above its blue match, for example 0x7f0205a7 -
     * 0x7f020520. That gap depends on the names in between, so code must not derive one colour's
     * ID from the other's.
     */
    public static final int lottery_red_ball_icon = 0x7f0205a7;
    public static final int lottery_red_ball_icon_hl = 0x7f0205a8;
    public static final int lottery_red_ball_icon_light = 0x7f0205a9;
    public static final int lottery_red_ball_icon_press = 0x7f0205aa;
    public static final int lottery_red_ball_icon_selector = 0x7f0205ab;
    public static final int lottery_red_ball_icon_selector_selected = 0x7f0205ac;
    public static final int lottery_reset_btn_selector = 0x7f0205ad;
    public static final int lottery_select_team = 0x7f0205ae;
    public static final int lottery_selector_bet_btn_bg = 0x7f0205af;
    public static final int lottery_selector_cancle = 0x7f0205b0;
    public static final int lottery_selector_chuan_item_disabled = 0x7f0205b1;
    public static final int lottery_selector_chuan_item_selected = 0x7f0205b2;
    public static final int lottery_selector_chuan_item_unselected = 0x7f0205b3;
    public static final int lottery_selector_common_view_bg = 0x7f0205b4;
    public static final int lottery_selector_continue_buy_btn_bg = 0x7f0205b5;
    public static final int lottery_selector_continue_buy_btn_wireframe_bg = 0x7f0205b6;
    public static final int lottery_selector_football_select_all = 0x7f0205b7;
    public static final int lottery_selector_football_select_big5 = 0x7f0205b8;
    public static final int lottery_selector_football_select_invert = 0x7f0205b9;
    public static final int lottery_selector_footbll_betlist_operate_btn_bg = 0x7f0205ba;
    public static final int lottery_selector_match_filter_item_selected = 0x7f0205bb;
    public static final int lottery_selector_match_filter_item_unselected = 0x7f0205bc;
    public static final int lottery_selector_newshishi_playtype = 0x7f0205bd;
    public static final int lottery_selector_pai3_zu3_tab_danshi = 0x7f0205be;
    public static final int lottery_selector_pai3_zu3_tab_fushi = 0x7f0205bf;
    public static final int lottery_selector_pay_btn_bg = 0x7f0205c0;
    public static final int lottery_selector_red_btn_text_color = 0x7f0205c1;
    public static final int lottery_selector_shengpingfu_select_panel = 0x7f0205c2;
    public static final int lottery_selector_title_filter = 0x7f0205c3;
    public static final int lottery_selector_title_info = 0x7f0205c4;
    public static final int lottery_selector_touzhu_title_delete = 0x7f0205c5;
    public static final int lottery_selector_winnig_number_football_indicator = 0x7f0205c6;
    public static final int lottery_selector_zucai_dan = 0x7f0205c7;
    public static final int lottery_shake_random_arrow_black = 0x7f0205c8;
    public static final int lottery_shake_random_arrow_selector = 0x7f0205c9;
    public static final int lottery_shake_random_arrow_up_white = 0x7f0205ca;
    public static final int lottery_shake_random_arrow_white = 0x7f0205cb;
    public static final int lottery_shake_random_bg_normal = 0x7f0205cc;
    public static final int lottery_shake_random_bg_pressed = 0x7f0205cd;
    public static final int lottery_shake_random_btn_selector = 0x7f0205ce;
    public static final int lottery_shape_bg_white = 0x7f0205cf;
    public static final int lottery_shape_circle_gray = 0x7f0205d0;
    public static final int lottery_shape_circle_red = 0x7f0205d1;
    public static final int lottery_shape_continue_buy_btn_bg_normal = 0x7f0205d2;
    public static final int lottery_shape_continue_buy_btn_bg_pressed = 0x7f0205d3;
    public static final int lottery_shape_continue_buy_btn_wireframe_bg_normal = 0x7f0205d4;
    public static final int lottery_shape_continue_buy_btn_wireframe_bg_pressed = 0x7f0205d5;
    public static final int lottery_shape_horizontal_line_gradient_sce = 0x7f0205d6;
    public static final int lottery_shape_match_filtrer_team_item_disable_bg = 0x7f0205d7;
    public static final int lottery_shape_match_filtrer_team_item_normal_bg = 0x7f0205d8;
    public static final int lottery_shape_newshishi_playtype_checked = 0x7f0205d9;
    public static final int lottery_shape_newshishi_playtype_mornal = 0x7f0205da;
    public static final int lottery_shape_oval_blue = 0x7f0205db;
    public static final int lottery_shape_oval_red = 0x7f0205dc;
    public static final int lottery_shape_pai3_zu3_tab_bg = 0x7f0205dd;
    public static final int lottery_shape_pai3_zu3_tab_danshi_mornal = 0x7f0205de;
    public static final int lottery_shape_pai3_zu3_tab_danshi_pressed = 0x7f0205df;
    public static final int lottery_shape_pai3_zu3_tab_fushi_normal = 0x7f0205e0;
    public static final int lottery_shape_pai3_zu3_tab_fushi_pressed = 0x7f0205e1;
    public static final int lottery_shape_pay_btn_bg_normal = 0x7f0205e2;
    public static final int lottery_shape_pay_btn_bg_pressed = 0x7f0205e3;
    public static final int lottery_shape_rectangle_bg = 0x7f0205e4;
    public static final int lottery_shape_rectangle_onlybottom_bg = 0x7f0205e5;
    public static final int lottery_shape_rectangle_onlytop_bg = 0x7f0205e6;
    public static final int lottery_shape_touzhu_btn_bg_normal = 0x7f0205e7;
    public static final int lottery_shape_touzhu_btn_bg_pressed = 0x7f0205e8;
    public static final int lottery_shape_touzhu_number_input_bg = 0x7f0205e9;
    public static final int lottery_shape_touzhu_number_input_whitebg = 0x7f0205ea;
    public static final int lottery_shape_vertical_line_gradient_se = 0x7f0205eb;
    public static final int lottery_shouye_jiangchiguoyi_icon = 0x7f0205ec;
    public static final int lottery_shouye_today_lottery_icon = 0x7f0205ed;
    public static final int lottery_smile_icon = 0x7f0205ee;
    public static final int lottery_sound_line = 0x7f0205ef;
    public static final int lottery_sound_line_separator = 0x7f0205f0;
    public static final int lottery_success_bg = 0x7f0205f1;
    public static final int lottery_tab_cursor_bg = 0x7f0205f2;
    public static final int lottery_title_filter_normal = 0x7f0205f3;
    public static final int lottery_title_filter_pressed = 0x7f0205f4;
    public static final int lottery_title_info_normal = 0x7f0205f5;
    public static final int lottery_title_info_pressed = 0x7f0205f6;
    public static final int lottery_touzhu_add_btn_bg = 0x7f0205f7;
    public static final int lottery_touzhu_add_icon = 0x7f0205f8;
    public static final int lottery_touzhu_choice_disable = 0x7f0205f9;
    public static final int lottery_touzhu_choice_icon = 0x7f0205fa;
    public static final int lottery_touzhu_choice_icon_hl = 0x7f0205fb;
    public static final int lottery_touzhu_choice_icon_hl_s = 0x7f0205fc;
    public static final int lottery_touzhu_choice_icon_s = 0x7f0205fd;
    public static final int lottery_touzhu_delete = 0x7f0205fe;
    public static final int lottery_touzhu_delete_hl = 0x7f0205ff;
    public static final int lottery_touzhu_line = 0x7f020600;
    public static final int lottery_touzhu_shadow_down = 0x7f020601;
    public static final int np_numberpicker_selection_divider = 0x7f020690;
    public static final int progress_small = 0x7f020775;
    public static final int stuan_btn_submit_normal = 0x7f020836;
    public static final int stuan_btn_submit_pressed = 0x7f020837;
    public static final int stuan_title_right_btn_bg_selected = 0x7f020838;
    public static final int title_back = 0x7f020840;
    public static final int title_back_other = 0x7f020843;
    public static final int title_back_other_press = 0x7f020844;
    public static final int title_back_other_selector = 0x7f020845;
    public static final int title_back_press = 0x7f020846;
    public static final int title_back_selector = 0x7f020847;
    /**
     * Level icons 0 to 4 are 0x7f0208e0 to 0x7f0208e4, so level n maps to 0x7f0208e0 + n while
     * that run stays unbroken. Level 5 would fall on user_level_icon_vip at 0x7f0208e5. Check the
     * level range, or map levels through an explicit table, rather than adding an unchecked level
     * to the base.
     */
    public static final int user_level_icon_0 = 0x7f0208e0;
    public static final int user_level_icon_1 = 0x7f0208e1;
    public static final int user_level_icon_2 = 0x7f0208e2;
    public static final int user_level_icon_3 = 0x7f0208e3;
    public static final int user_level_icon_4 = 0x7f0208e4;
    public static final int user_level_icon_vip = 0x7f0208e5;
    /**
     * This is the highest value in the class. All entries stay inside the 16-bit entry field,
     * since 0x0906 is well under 0xFFFF.
     */
    public static final int xsearch_loading = 0x7f020905;
    public static final int xsearch_msg_pull_arrow_down = 0x7f020906;

}
