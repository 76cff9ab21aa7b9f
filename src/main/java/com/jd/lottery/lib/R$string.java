package com.jd.lottery.lib;

/**
 * Holds one int ID per string resource. Every field is a public static final int and the class
 * keeps no other state, so reading a field never needs an instance. All values share the high half
 * 0x7f07. Under the Android package/type/entry ID layout they differ only in the low 16-bit entry;
 * for example, add_more_matches at 0x7f070280 is entry 0x0280 of the same type as every other
 * field here. Resource lookups map an ID to one string, so two fields given the same value would
 * resolve to the same text.
 */
public final class R$string {
    /**
     * A field initialized with a literal like this is a compile-time constant, so javac copies
     * 0x7f070280 into every class that reads it. Changing the value here does not reach those
     * classes until they are rebuilt. The (int) cast leaves the value unchanged because 0x7f070280
     * is below 0x80000000 and already fits a positive int.
     */
    public static final int add_more_matches =
            (int) 0x7f070280;
    public static final int add_random =
            (int) 0x7f07019f;
    public static final int add_shouxuan =
            (int) 0x7f07019e;
    /**
     * This is a blank final with no initializer here; it gets its value only in the static block
     * below. Java requires that block to assign it exactly once, so deleting its assignment or
     * adding a second one fails compilation. It is not a constant expression, so readers load it
     * at run time instead of inlining it. For the same reason it cannot serve as a switch case
     * label or an annotation value, unlike the literal-initialized fields.
     */
    public static final int add_to_basket_success;
    public static final int add_to_cart =
            (int) 0x7f070186;
    public static final int alert_dialog_msg_clean_basket;
    public static final int alert_dialog_title_warning;
    public static final int announced_winning_lottery =
            (int) 0x7f070177;
    public static final int baiwei =
            (int) 0x7f0701e9;
    public static final int basic_bet_info;
    public static final int bei =
            (int) 0x7f0701a4;
    public static final int beishu =
            (int) 0x7f0701a2;
    public static final int bet =
            (int) 0x7f070187;
    public static final int bet_list;
    public static final int blue_ball;
    public static final int cancle =
            (int) 0x7f0701f1;
    public static final int cant_continue_delete_match;
    public static final int champion;
    public static final int champion_rate;
    public static final int change_personal_info_message =
            (int) 0x7f07023d;
    public static final int chuanguan_error;
    public static final int clean_bet_list =
            (int) 0x7f07027f;
    public static final int click_select_shake_numbers =
            (int) 0x7f0701b5;
    public static final int confirm =
            (int) 0x7f0701aa;
    public static final int confirm_order =
            (int) 0x7f0701ac;
    public static final int confirm_order_personal_info_title =
            (int) 0x7f0701f3;
    public static final int confirm_updatetoserver =
            (int) 0x7f0701ab;
    public static final int curr_issue_peroid;
    public static final int dan =
            (int) 0x7f0701b8;
    public static final int danshi =
            (int) 0x7f07018c;
    public static final int dantuo;
    public static final int dialog_clear_lottery_content;
    public static final int dialog_clear_lottery_title;
    public static final int dialog_clear_touzhu_list;
    public static final int dialog_legal_lottery;
    public static final int dialog_payment_balance;
    /**
     * The two declaration forms sit side by side: dialog_payment_balance above is a blank final,
     * while this one is a literal constant. Moving a field from one form to the other keeps its
     * value. It does change whether callers inline the value and whether it may appear in a case
     * label.
     */
    public static final int dialog_payment_balance_unavailable =
            (int) 0x7f070229;
    public static final int dialog_payment_balance_used;
    public static final int dialog_payment_coupon;
    public static final int dialog_payment_coupon_item_discount_dongquan;
    public static final int dialog_payment_coupon_item_discount_jingquan;
    public static final int dialog_payment_coupon_item_dongquan;
    public static final int dialog_payment_coupon_item_jingquan;
    public static final int dialog_payment_coupon_item_message =
            (int) 0x7f070231;
    public static final int dialog_payment_coupon_item_time;
    public static final int dialog_payment_coupon_item_time_notbegin;
    public static final int dialog_payment_coupon_item_time_notreachquata;
    public static final int dialog_payment_coupon_title;
    public static final int dialog_payment_coupon_title_mormal;
    public static final int dialog_payment_coupon_title_used;
    public static final int dialog_payment_coupon_unavailable =
            (int) 0x7f070239;
    public static final int dialog_payment_coupon_unsupport_shijiebei =
            (int) 0x7f07023b;
    public static final int dialog_payment_coupon_unsupport_zuihao;
    public static final int dialog_payment_http_error;
    public static final int dialog_payment_online =
            (int) 0x7f070226;
    public static final int dialog_payment_online_fee;
    public static final int dialog_payment_online_fee_msg =
            (int) 0x7f070225;
    public static final int dialog_payment_points;
    public static final int dialog_payment_points_unavailable =
            (int) 0x7f07022c;
    public static final int dialog_payment_points_used;
    public static final int dialog_payment_total_moaney;
    public static final int dlt_blue_panel_title;
    public static final int dlt_dantuo_hou_dan_panel_title;
    public static final int dlt_dantuo_hou_tuo_panel_title;
    public static final int dlt_dantuo_qian_dan_panel_title;
    public static final int dlt_dantuo_qian_tuo_panel_title;
    public static final int dlt_red_panel_title;
    public static final int enable_pay_pwd =
            (int) 0x7f070260;
    public static final int forget_pay_pwd_reminder =
            (int) 0x7f0701b2;
    public static final int fu;
    public static final int fushi =
            (int) 0x7f07018d;
    public static final int fushi_random =
            (int) 0x7f0701b7;
    public static final int gamePrompt_noselect;
    public static final int gamePrompt_noselect_toast;
    public static final int gamePrompt_select;
    public static final int gamePrompt_selecttoomatch_toast;
    public static final int gamecount_zero_error;
    public static final int gamecountshow;
    public static final int gewei =
            (int) 0x7f0701eb;
    public static final int goto_main;
    public static final int hint_pay_pwd =
            (int) 0x7f07025f;
    public static final int houqu;
    public static final int hunheguoguan;
    public static final int identity_card =
            (int) 0x7f0701f6;
    public static final int jd_lottery =
            (int) 0x7f070163;
    public static final int jingcaizuqiu;
    public static final int kuai3_remarks_AAA;
    public static final int kuai3_remarks_AAB;
    public static final int kuai3_remarks_ABC;
    public static final int kuai3_remarks_ABD;
    public static final int lianmai =
            (int) 0x7f0701a0;
    public static final int lishijiaofeng =
            (int) 0x7f070278;
    public static final int lishijiaofeng_info;
    public static final int load_more_error =
            (int) 0x7f070102;
    public static final int load_more_loading =
            (int) 0x7f070101;
    public static final int load_more_reach_end =
            (int) 0x7f070103;
    public static final int loading;
    public static final int loading_error;
    public static final int loading_error_pull_to_refresh;
    public static final int loading_nodata_pull_to_refresh;
    public static final int login =
            (int) 0x7f070164;
    public static final int lottery_activity_append_details_title =
            (int) 0x7f0701ae;
    public static final int lottery_activity_order_details_title =
            (int) 0x7f0701ad;
    public static final int lottery_activity_title_my_orders =
            (int) 0x7f07016f;
    public static final int lottery_arrgement_link_text;
    public static final int lottery_award_pool =
            (int) 0x7f07016e;
    public static final int lottery_bet_content;
    public static final int lottery_bet_content_played;
    public static final int lottery_bet_content_shengpingfu_chuan =
            (int) 0x7f070282;
    public static final int lottery_bet_content_shengpingfu_money =
            (int) 0x7f070283;
    public static final int lottery_bet_content_shengpingfu_zhu_bei;
    public static final int lottery_bet_content_worldcup_referodds;
    public static final int lottery_betting_way_danshi;
    public static final int lottery_betting_way_dantuo;
    public static final int lottery_betting_way_fushi;
    public static final int lottery_bukeyongcoupons =
            (int) 0x7f070183;
    public static final int lottery_continue_buy;
    public static final int lottery_coupons_outof;
    public static final int lottery_dead_line =
            (int) 0x7f07016d;
    public static final int lottery_format_bet_and_total_fee;
    public static final int lottery_format_issue_name;
    public static final int lottery_format_lottery_multi;
    public static final int lottery_format_multi_nums =
            (int) 0x7f07024c;
    public static final int lottery_format_myorderslist_awardfee;
    public static final int lottery_format_order_bet_fee;
    public static final int lottery_format_stake_nums =
            (int) 0x7f07024b;
    public static final int lottery_format_stop_flag;
    public static final int lottery_format_total_win_fee;
    public static final int lottery_format_win_award_fee;
    public static final int lottery_format_zhuiqi_count;
    public static final int lottery_keyongcoupons =
            (int) 0x7f070182;
    public static final int lottery_label_lucky_number =
            (int) 0x7f07024d;
    public static final int lottery_label_order_bet_fee =
            (int) 0x7f070248;
    public static final int lottery_label_order_number =
            (int) 0x7f070246;
    public static final int lottery_label_order_placed_time =
            (int) 0x7f070259;
    public static final int lottery_label_order_status =
            (int) 0x7f070247;
    public static final int lottery_label_win_status =
            (int) 0x7f070249;
    public static final int lottery_match_filter =
            (int) 0x7f07027a;
    public static final int lottery_more_type_qidaozhong;
    public static final int lottery_my_orders_lottery_name_issue;
    public static final int lottery_no_network;
    public static final int lottery_order_next_action_bet_again =
            (int) 0x7f070174;
    public static final int lottery_order_next_action_draw_gains =
            (int) 0x7f070176;
    public static final int lottery_order_next_action_wait_pay;
    public static final int lottery_order_status_success =
            (int) 0x7f07028e;
    public static final int lottery_order_type_normal;
    public static final int lottery_order_type_zhuihao;
    public static final int lottery_prompt_have_not_bought_lottery =
            (int) 0x7f070256;
    public static final int lottery_total_money =
            (int) 0x7f0701a6;
    public static final int lottery_total_money_formater =
            (int) 0x7f0701a7;
    public static final int lottery_total_money_formater_float;
    public static final int lottery_totle_money;
    public static final int mobile =
            (int) 0x7f0701f7;
    public static final int modify_personal_info =
            (int) 0x7f0701f4;
    public static final int more_lottery;
    public static final int newshishi_playrule_daxiaodanshuang;
    public static final int newshishi_playrule_erxingzhixuan;
    public static final int newshishi_playrule_erxingzuxuan;
    public static final int newshishi_playrule_renxuaner;
    public static final int newshishi_playrule_renxuanyi;
    public static final int newshishi_playrule_sanxingzhixuan;
    public static final int newshishi_playrule_sanxingzuliu;
    public static final int newshishi_playrule_sanxingzusan;
    public static final int newshishi_playrule_sixingzhixuan;
    public static final int newshishi_playrule_wuxingtongxuan;
    public static final int newshishi_playrule_wuxingzhixuan;
    public static final int newshishi_playrule_yixingzhixuan;
    public static final int newshishi_playtype_daxiaodanshuang =
            (int) 0x7f070297;
    public static final int newshishi_playtype_erxingzhixuan =
            (int) 0x7f07029b;
    public static final int newshishi_playtype_erxingzuxuan =
            (int) 0x7f07029c;
    public static final int newshishi_playtype_renxuaner =
            (int) 0x7f07029a;
    public static final int newshishi_playtype_renxuanyi =
            (int) 0x7f070299;
    public static final int newshishi_playtype_sanxingzhixuan =
            (int) 0x7f07029d;
    public static final int newshishi_playtype_sanxingzuliu =
            (int) 0x7f07029f;
    public static final int newshishi_playtype_sanxingzusan =
            (int) 0x7f07029e;
    public static final int newshishi_playtype_sixingzhixuan =
            (int) 0x7f0702a0;
    public static final int newshishi_playtype_wuxingtongxuan =
            (int) 0x7f0702a2;
    public static final int newshishi_playtype_wuxingzhixuan =
            (int) 0x7f0702a1;
    public static final int newshishi_playtype_yixingzhixuan =
            (int) 0x7f070298;
    public static final int newshishi_win_daxiaodanshuang;
    public static final int newshishi_win_erxingzhixuan;
    public static final int newshishi_win_erxingzuxuan;
    public static final int newshishi_win_renxuaner;
    public static final int newshishi_win_renxuanyi;
    public static final int newshishi_win_sanxingzhixuan;
    public static final int newshishi_win_sanxingzuliu;
    public static final int newshishi_win_sanxingzusan;
    public static final int newshishi_win_sixingzhixuan;
    public static final int newshishi_win_wuxingtongxuan;
    public static final int newshishi_win_wuxingzhixuan;
    public static final int newshishi_win_yixingzhixuan;
    public static final int no_info_message =
            (int) 0x7f0701f8;
    public static final int nouse;
    public static final int nouse_lishijiaofeng;
    public static final int off_network =
            (int) 0x7f070104;
    public static final int ok =
            (int) 0x7f0701f2;
    public static final int omission =
            (int) 0x7f0701b9;
    public static final int order_cost;
    public static final int order_detail =
            (int) 0x7f07025a;
    public static final int order_detail_bet_idcard =
            (int) 0x7f070290;
    public static final int order_detail_bet_lucky_number =
            (int) 0x7f070296;
    public static final int order_detail_bet_mobile =
            (int) 0x7f070291;
    public static final int order_detail_bet_multi_nums;
    public static final int order_detail_bet_multi_nums_title =
            (int) 0x7f070293;
    public static final int order_detail_bet_name =
            (int) 0x7f07028f;
    public static final int order_detail_bet_stake_nums;
    public static final int order_detail_bet_stake_nums_title =
            (int) 0x7f070292;
    public static final int order_money =
            (int) 0x7f070257;
    public static final int order_number =
            (int) 0x7f070245;
    public static final int order_pay_type =
            (int) 0x7f070258;
    public static final int order_success =
            (int) 0x7f070243;
    public static final int order_success_description =
            (int) 0x7f070244;
    public static final int out;
    public static final int pailie3_panel_0_title =
            (int) 0x7f0701d8;
    public static final int pailie3_panel_1_title =
            (int) 0x7f0701d9;
    public static final int pailie3_panel_2_title =
            (int) 0x7f0701da;
    public static final int pailie3_panel_description =
            (int) 0x7f0701df;
    public static final int pailie3_zu3_0_title =
            (int) 0x7f0701db;
    public static final int pailie3_zu3_1_title =
            (int) 0x7f0701dc;
    public static final int pailie3_zu3_2_title =
            (int) 0x7f0701dd;
    public static final int pailie3_zu3_description =
            (int) 0x7f0701e0;
    public static final int pailie3_zu6_0_title =
            (int) 0x7f0701de;
    public static final int pailie3_zu6_description =
            (int) 0x7f0701e1;
    public static final int pailie5_panel_0_title =
            (int) 0x7f0701d3;
    public static final int pailie5_panel_1_title =
            (int) 0x7f0701d4;
    public static final int pailie5_panel_2_title =
            (int) 0x7f0701d5;
    public static final int pailie5_panel_3_title =
            (int) 0x7f0701d6;
    public static final int pailie5_panel_4_title =
            (int) 0x7f0701d7;
    public static final int pailie5_panel_description =
            (int) 0x7f0701e2;
    public static final int paiming =
            (int) 0x7f070277;
    public static final int pay_complete_title =
            (int) 0x7f07025d;
    public static final int pay_pwd =
            (int) 0x7f0701b1;
    public static final int payment_method =
            (int) 0x7f0701af;
    public static final int ping;
    public static final int prev_issue_peroid;
    public static final int prev_issue_peroid_noformat =
            (int) 0x7f07017a;
    public static final int pull_to_refresh_from_bottom_pull_label =
            (int) 0x7f070264;
    public static final int pull_to_refresh_from_bottom_refreshing_label =
            (int) 0x7f070266;
    public static final int pull_to_refresh_from_bottom_release_label =
            (int) 0x7f070265;
    public static final int pull_to_refresh_header_hint_loading =
            (int) 0x7f0700fd;
    public static final int pull_to_refresh_header_hint_normal =
            (int) 0x7f0700fa;
    public static final int pull_to_refresh_header_hint_normal2 =
            (int) 0x7f0700fb;
    public static final int pull_to_refresh_header_hint_ready =
            (int) 0x7f0700fc;
    public static final int pull_to_refresh_header_last_time =
            (int) 0x7f0700fe;
    public static final int pull_to_refresh_header_title_text =
            (int) 0x7f070100;
    public static final int pull_to_refresh_no_more_data =
            (int) 0x7f0700ff;
    public static final int pull_to_refresh_pull_label =
            (int) 0x7f070261;
    public static final int pull_to_refresh_refreshing_label =
            (int) 0x7f070263;
    public static final int pull_to_refresh_release_label =
            (int) 0x7f070262;
    public static final int qi =
            (int) 0x7f0701a1;
    public static final int qianqu;
    public static final int qianwei =
            (int) 0x7f0701e8;
    public static final int qxc_panel_0_title =
            (int) 0x7f0701cc;
    public static final int qxc_panel_1_title =
            (int) 0x7f0701cd;
    public static final int qxc_panel_2_title =
            (int) 0x7f0701ce;
    public static final int qxc_panel_3_title =
            (int) 0x7f0701cf;
    public static final int qxc_panel_4_title =
            (int) 0x7f0701d0;
    public static final int qxc_panel_5_title =
            (int) 0x7f0701d1;
    public static final int qxc_panel_6_title =
            (int) 0x7f0701d2;
    public static final int random =
            (int) 0x7f0701b6;
    public static final int rang =
            (int) 0x7f070267;
    public static final int rangqiushengpingfu;
    public static final int real_name =
            (int) 0x7f0701f5;
    public static final int red_ball;
    public static final int retrieve_pay_pwd =
            (int) 0x7f0701b3;
    public static final int second;
    public static final int select_all =
            (int) 0x7f07027b;
    public static final int select_big5 =
            (int) 0x7f07027d;
    public static final int select_coupons =
            (int) 0x7f0701b0;
    public static final int select_invert =
            (int) 0x7f07027c;
    public static final int select_random_ball_num =
            (int) 0x7f0701bc;
    public static final int shake_random_clean_panel_message =
            (int) 0x7f0701c0;
    public static final int shake_random_clean_panel_title =
            (int) 0x7f0701bf;
    public static final int shake_random_select_num =
            (int) 0x7f0701be;
    public static final int sheng;
    public static final int shengpingfu;
    public static final int shiwei =
            (int) 0x7f0701ea;
    public static final int sjbcaiguanjun;
    public static final int ssq_blue_panel_title;
    public static final int ssq_dantuo_blue_panel_title =
            (int) 0x7f0701c5;
    public static final int ssq_dantuo_dan_panel_title =
            (int) 0x7f0701c3;
    public static final int ssq_dantuo_tuo_panel_title =
            (int) 0x7f0701c4;
    public static final int ssq_red_panel_title;
    public static final int stop_zhuihao =
            (int) 0x7f0701a5;
    public static final int suggest_other_lottery =
            (int) 0x7f07025b;
    public static final int time_counter;
    public static final int time_counter2;
    public static final int time_counter_default;
    public static final int time_counter_startnew =
            (int) 0x7f07017f;
    public static final int time_counter_startnew2 =
            (int) 0x7f070180;
    public static final int time_counter_startnew3;
    public static final int toast_aggrement_unchecked;
    public static final int toast_basket_is_empty;
    public static final int toast_confirm_order_beyond_deadline;
    public static final int toast_confirm_order_error;
    public static final int toast_confirm_order_error_shijiebei_less_24;
    public static final int toast_confirm_order_imperfect_personal_info;
    public static final int toast_confirm_order_no_pwd;
    public static final int toast_coupon_has_selected_dongquan;
    public static final int toast_coupon_has_selected_dongquan_wantselect_jingquan;
    public static final int toast_coupon_is_enough;
    public static final int toast_coupon_not_select =
            (int) 0x7f070201;
    public static final int toast_coupon_selected_isnot_enough =
            (int) 0x7f070202;
    public static final int toast_daletou_duplex_not_execced_4_qiandanma;
    public static final int toast_daletou_optional_not_execced_16_redball;
    public static final int toast_edit_personal_info_success;
    public static final int toast_fullname_is_empty;
    public static final int toast_fullname_is_error;
    public static final int toast_get_personal_info_fail;
    public static final int toast_idcard_is_empty;
    public static final int toast_idcard_is_error;
    public static final int toast_idcard_isnot_older_than_18;
    public static final int toast_load_rpc_payment_entity;
    public static final int toast_lottery_max_multiple;
    public static final int toast_lottery_max_number_of_periods;
    public static final int toast_mobile_is_empty;
    public static final int toast_mobile_is_error;
    public static final int toast_newshishi_renxuan2_lessthan_8;
    public static final int toast_no_network;
    public static final int toast_not_exceed_2w;
    public static final int toast_procerss_error;
    public static final int toast_refresh_error;
    public static final int toast_refresh_hotcup_error;
    public static final int toast_ssq_duplex_not_execced_20_danma_plus_tuoma;
    public static final int toast_ssq_duplex_not_execced_5_danma;
    public static final int toast_ssq_optional_not_execced_16_redball;
    public static final int toast_term_error;
    public static final int total_term_formater;
    public static final int total_touch_matchcount;
    public static final int tou =
            (int) 0x7f0701a3;
    public static final int touzhubili =
            (int) 0x7f070276;
    public static final int wanwei =
            (int) 0x7f0701e7;
    public static final int winning_numbers_board =
            (int) 0x7f070165;
    public static final int winning_numbers_football =
            (int) 0x7f070166;
    public static final int winning_numbers_football_games_over;
    public static final int winning_numbers_issue_name;
    public static final int winning_numbers_issue_name_football;
    public static final int winning_numbers_issue_sum_title =
            (int) 0x7f07016a;
    public static final int winning_numbers_list;
    public static final int worldcup_noselect_toast;
    public static final int worldcup_select;
    public static final int xuanhao =
            (int) 0x7f0701ec;
    public static final int yuan;
    public static final int zhixuan;
    public static final int zhixuan_danshi;
    public static final int zhixuan_fushi;
    public static final int zhu;
    public static final int zhuijia;
    public static final int zhuijiatouzhu =
            (int) 0x7f0701ba;
    public static final int zhushu_error;
    public static final int zu3;
    public static final int zu3_danshi;
    public static final int zu3_fushi;
    public static final int zu6;
    public static final int zu6_danshi;
    public static final int zu6_fushi;

    static {
        // This block runs once, during class initialization, which the JVM triggers the first time
        // code reads one of the blank finals. Reading a literal-initialized field does not trigger
        // it, since that value was already copied into the reader. The assignments are independent
        // literals, so their order does not matter. Each must target a blank final declared above,
        // because assigning a literal-initialized field again is a compile error.
        add_to_basket_success = (int) 0x7f0701bd;
        alert_dialog_msg_clean_basket = (int) 0x7f07021e;
        alert_dialog_title_warning = (int) 0x7f07021d;
        basic_bet_info = (int) 0x7f07017b;
        bet_list = (int) 0x7f070188;
        blue_ball = (int) 0x7f0701ee;
        cant_continue_delete_match = (int) 0x7f070272;
        champion = (int) 0x7f07028c;
        champion_rate = (int) 0x7f070288;
        chuanguan_error = (int) 0x7f070273;
        curr_issue_peroid = (int) 0x7f07017c;
        dantuo = (int) 0x7f07018e;
        dialog_clear_lottery_content = (int) 0x7f070220;
        dialog_clear_lottery_title = (int) 0x7f07021f;
        dialog_clear_touzhu_list = (int) 0x7f070222;
        dialog_legal_lottery = (int) 0x7f070221;
        dialog_payment_balance = (int) 0x7f070227;
        dialog_payment_balance_used = (int) 0x7f070228;
        dialog_payment_coupon = (int) 0x7f070230;
        dialog_payment_coupon_item_discount_dongquan = (int) 0x7f070235;
        dialog_payment_coupon_item_discount_jingquan = (int) 0x7f070234;
        dialog_payment_coupon_item_dongquan = (int) 0x7f070233;
        dialog_payment_coupon_item_jingquan = (int) 0x7f070232;
        dialog_payment_coupon_item_time = (int) 0x7f070236;
        dialog_payment_coupon_item_time_notbegin = (int) 0x7f070237;
        dialog_payment_coupon_item_time_notreachquata = (int) 0x7f070238;
        dialog_payment_coupon_title = (int) 0x7f07022e;
        dialog_payment_coupon_title_mormal = (int) 0x7f07022d;
        dialog_payment_coupon_title_used = (int) 0x7f07022f;
        dialog_payment_coupon_unsupport_zuihao = (int) 0x7f07023a;
        dialog_payment_http_error = (int) 0x7f07023c;
        dialog_payment_online_fee = (int) 0x7f070224;
        dialog_payment_points = (int) 0x7f07022a;
        dialog_payment_points_used = (int) 0x7f07022b;
        dialog_payment_total_moaney = (int) 0x7f070223;
        dlt_blue_panel_title = (int) 0x7f0701c7;
        dlt_dantuo_hou_dan_panel_title = (int) 0x7f0701ca;
        dlt_dantuo_hou_tuo_panel_title = (int) 0x7f0701cb;
        dlt_dantuo_qian_dan_panel_title = (int) 0x7f0701c8;
        dlt_dantuo_qian_tuo_panel_title = (int) 0x7f0701c9;
        dlt_red_panel_title = (int) 0x7f0701c6;
        fu = (int) 0x7f07026a;
        gamePrompt_noselect = (int) 0x7f07026e;
        gamePrompt_noselect_toast = (int) 0x7f07026f;
        gamePrompt_select = (int) 0x7f070271;
        gamePrompt_selecttoomatch_toast = (int) 0x7f070270;
        gamecount_zero_error = (int) 0x7f070275;
        gamecountshow = (int) 0x7f07026d;
        goto_main = (int) 0x7f07025c;
        houqu = (int) 0x7f0701f0;
        hunheguoguan = (int) 0x7f07019a;
        jingcaizuqiu = (int) 0x7f07016c;
        kuai3_remarks_AAA = (int) 0x7f0701e3;
        kuai3_remarks_AAB = (int) 0x7f0701e4;
        kuai3_remarks_ABC = (int) 0x7f0701e5;
        kuai3_remarks_ABD = (int) 0x7f0701e6;
        lishijiaofeng_info = (int) 0x7f070279;
        loading = (int) 0x7f070242;
        loading_error = (int) 0x7f07023f;
        loading_error_pull_to_refresh = (int) 0x7f070240;
        loading_nodata_pull_to_refresh = (int) 0x7f070241;
        lottery_arrgement_link_text = (int) 0x7f0701b4;
        lottery_bet_content = (int) 0x7f070281;
        lottery_bet_content_played = (int) 0x7f070285;
        lottery_bet_content_shengpingfu_zhu_bei = (int) 0x7f070284;
        lottery_bet_content_worldcup_referodds = (int) 0x7f070286;
        lottery_betting_way_danshi = (int) 0x7f07018f;
        lottery_betting_way_dantuo = (int) 0x7f070191;
        lottery_betting_way_fushi = (int) 0x7f070190;
        lottery_continue_buy = (int) 0x7f070175;
        lottery_coupons_outof = (int) 0x7f070184;
        lottery_format_bet_and_total_fee = (int) 0x7f070252;
        lottery_format_issue_name = (int) 0x7f07024e;
        lottery_format_lottery_multi = (int) 0x7f070255;
        lottery_format_myorderslist_awardfee = (int) 0x7f070254;
        lottery_format_order_bet_fee = (int) 0x7f070251;
        lottery_format_stop_flag = (int) 0x7f07024f;
        lottery_format_total_win_fee = (int) 0x7f070253;
        lottery_format_win_award_fee = (int) 0x7f07024a;
        lottery_format_zhuiqi_count = (int) 0x7f070250;
        lottery_more_type_qidaozhong = (int) 0x7f070287;
        lottery_my_orders_lottery_name_issue = (int) 0x7f070170;
        lottery_no_network = (int) 0x7f07023e;
        lottery_order_next_action_wait_pay = (int) 0x7f070173;
        lottery_order_type_normal = (int) 0x7f070172;
        lottery_order_type_zhuihao = (int) 0x7f070171;
        lottery_total_money_formater_float = (int) 0x7f0701a8;
        // 0x7f0702bb is the highest ID in this class and 0x7f0700fa
        // (pull_to_refresh_header_hint_normal) the lowest. The entries therefore span 0x00fa to
        // 0x02bb, a range of 450 slots.
        lottery_totle_money = (int) 0x7f0702bb;
        more_lottery = (int) 0x7f070178;
        newshishi_playrule_daxiaodanshuang = (int) 0x7f0702a3;
        newshishi_playrule_erxingzhixuan = (int) 0x7f0702a7;
        newshishi_playrule_erxingzuxuan = (int) 0x7f0702a8;
        newshishi_playrule_renxuaner = (int) 0x7f0702a6;
        newshishi_playrule_renxuanyi = (int) 0x7f0702a5;
        newshishi_playrule_sanxingzhixuan = (int) 0x7f0702a9;
        newshishi_playrule_sanxingzuliu = (int) 0x7f0702ab;
        newshishi_playrule_sanxingzusan = (int) 0x7f0702aa;
        newshishi_playrule_sixingzhixuan = (int) 0x7f0702ac;
        newshishi_playrule_wuxingtongxuan = (int) 0x7f0702ae;
        newshishi_playrule_wuxingzhixuan = (int) 0x7f0702ad;
        newshishi_playrule_yixingzhixuan = (int) 0x7f0702a4;
        newshishi_win_daxiaodanshuang = (int) 0x7f0702af;
        newshishi_win_erxingzhixuan = (int) 0x7f0702b3;
        newshishi_win_erxingzuxuan = (int) 0x7f0702b4;
        newshishi_win_renxuaner = (int) 0x7f0702b2;
        newshishi_win_renxuanyi = (int) 0x7f0702b1;
        newshishi_win_sanxingzhixuan = (int) 0x7f0702b5;
        newshishi_win_sanxingzuliu = (int) 0x7f0702b7;
        newshishi_win_sanxingzusan = (int) 0x7f0702b6;
        newshishi_win_sixingzhixuan = (int) 0x7f0702b8;
        newshishi_win_wuxingtongxuan = (int) 0x7f0702ba;
        newshishi_win_wuxingzhixuan = (int) 0x7f0702b9;
        newshishi_win_yixingzhixuan = (int) 0x7f0702b0;
        nouse = (int) 0x7f07026b;
        nouse_lishijiaofeng = (int) 0x7f07026c;
        order_cost = (int) 0x7f07025e;
        order_detail_bet_multi_nums = (int) 0x7f070295;
        order_detail_bet_stake_nums = (int) 0x7f070294;
        out = (int) 0x7f07028b;
        ping = (int) 0x7f070269;
        prev_issue_peroid = (int) 0x7f070179;
        qianqu = (int) 0x7f0701ef;
        rangqiushengpingfu = (int) 0x7f07019c;
        red_ball = (int) 0x7f0701ed;
        second = (int) 0x7f07028d;
        sheng = (int) 0x7f070268;
        shengpingfu = (int) 0x7f07019b;
        sjbcaiguanjun = (int) 0x7f07019d;
        ssq_blue_panel_title = (int) 0x7f0701c2;
        ssq_red_panel_title = (int) 0x7f0701c1;
        time_counter = (int) 0x7f07017d;
        time_counter2 = (int) 0x7f07017e;
        time_counter_default = (int) 0x7f070185;
        time_counter_startnew3 = (int) 0x7f070181;
        toast_aggrement_unchecked = (int) 0x7f07020e;
        toast_basket_is_empty = (int) 0x7f070203;
        toast_confirm_order_beyond_deadline = (int) 0x7f070218;
        toast_confirm_order_error = (int) 0x7f070219;
        toast_confirm_order_error_shijiebei_less_24 = (int) 0x7f07021a;
        toast_confirm_order_imperfect_personal_info = (int) 0x7f070200;
        toast_confirm_order_no_pwd = (int) 0x7f0701ff;
        toast_coupon_has_selected_dongquan = (int) 0x7f07020c;
        toast_coupon_has_selected_dongquan_wantselect_jingquan = (int) 0x7f07020d;
        toast_coupon_is_enough = (int) 0x7f07020b;
        toast_daletou_duplex_not_execced_4_qiandanma = (int) 0x7f0701fe;
        toast_daletou_optional_not_execced_16_redball = (int) 0x7f0701fd;
        toast_edit_personal_info_success = (int) 0x7f070212;
        toast_fullname_is_empty = (int) 0x7f070204;
        toast_fullname_is_error = (int) 0x7f070205;
        toast_get_personal_info_fail = (int) 0x7f070211;
        toast_idcard_is_empty = (int) 0x7f070206;
        toast_idcard_is_error = (int) 0x7f070207;
        toast_idcard_isnot_older_than_18 = (int) 0x7f070208;
        toast_load_rpc_payment_entity = (int) 0x7f070215;
        toast_lottery_max_multiple = (int) 0x7f070210;
        toast_lottery_max_number_of_periods = (int) 0x7f07020f;
        toast_mobile_is_empty = (int) 0x7f070209;
        toast_mobile_is_error = (int) 0x7f07020a;
        toast_newshishi_renxuan2_lessthan_8 = (int) 0x7f07021c;
        toast_no_network = (int) 0x7f07021b;
        toast_not_exceed_2w = (int) 0x7f0701f9;
        toast_procerss_error = (int) 0x7f070213;
        toast_refresh_error = (int) 0x7f070216;
        toast_refresh_hotcup_error = (int) 0x7f070217;
        toast_ssq_duplex_not_execced_20_danma_plus_tuoma = (int) 0x7f0701fb;
        toast_ssq_duplex_not_execced_5_danma = (int) 0x7f0701fc;
        toast_ssq_optional_not_execced_16_redball = (int) 0x7f0701fa;
        toast_term_error = (int) 0x7f070214;
        total_term_formater = (int) 0x7f0701a9;
        total_touch_matchcount = (int) 0x7f07027e;
        winning_numbers_football_games_over = (int) 0x7f07016b;
        winning_numbers_issue_name = (int) 0x7f070168;
        winning_numbers_issue_name_football = (int) 0x7f070169;
        winning_numbers_list = (int) 0x7f070167;
        worldcup_noselect_toast = (int) 0x7f07028a;
        worldcup_select = (int) 0x7f070289;
        yuan = (int) 0x7f07018a;
        zhixuan = (int) 0x7f07018b;
        zhixuan_danshi = (int) 0x7f070192;
        zhixuan_fushi = (int) 0x7f070193;
        zhu = (int) 0x7f070189;
        zhuijia = (int) 0x7f0701bb;
        zhushu_error = (int) 0x7f070274;
        zu3 = (int) 0x7f070198;
        zu3_danshi = (int) 0x7f070194;
        zu3_fushi = (int) 0x7f070196;
        zu6 = (int) 0x7f070199;
        zu6_danshi = (int) 0x7f070195;
        zu6_fushi = (int) 0x7f070197;
    }

    /**
     * A public no-arg constructor with an empty body. The class is final and holds only static
     * fields, so an instance carries no data and reading the IDs never needs one.
     */
    public R$string() {
    }
}
