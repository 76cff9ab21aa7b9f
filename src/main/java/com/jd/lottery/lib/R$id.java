package com.jd.lottery.lib;

/**
 * Holds the view id constants, one per android:id name, for the layouts of this library. Each
 * value has the standard Android form 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
 * index. Every value here has package 0x7F and type 0x09, so they differ only in the last 16 bits.
 * For example, 2131296256 is 0x7F090000 and 2131301353 is 0x7F0913E9. A value only works if it
 * equals the id that the packaged resource table gives the same name. If they differ, findViewById
 * returns null, or a different view when another layout happens to use that number.
 */
public final class R$id {
    /**
     * Fields are static final int initialised with literals, so Java treats them as compile-time
     * constants. They are copied into every class that reads them and can be used as switch case
     * labels. Editing a value here does not change classes that were compiled earlier; they keep
     * the old number until they are rebuilt too.
     */
    public static final int both = 2131296259;
    /**
     * This block holds the lowest values in the class. disabled is 0x7F090000 (entry 0) and flip
     * is 2131296264, which is 0x7F090008 (entry 8). The entries run in a different order from the
     * fields. Declaration order has no effect; only each name-to-number pairing matters.
     */
    public static final int disabled = 2131296256;
    public static final int flip = 2131296264;
    /**
     * Field names match the resource names exactly, including case and underscores. Renaming a
     * field without also renaming the android:id in the layout means nothing resolves it under the
     * new name.
     */
    public static final int gridview = 2131296266;
    public static final int jingdong = 2131296265;
    public static final int manualOnly = 2131296260;
    public static final int pullDownFromTop = 2131296261;
    public static final int pullFromEnd = 2131296258;
    public static final int pullFromStart = 2131296257;
    public static final int pullUpFromBottom = 2131296262;
    public static final int rotate = 2131296263;
    public static final int scrollview = 2131296268;
    public static final int textView1 = 2131296564;
    public static final int webview = 2131296267;
    public static final int titlebar = 2131296403;
    public static final int time_counter = 2131296404;
    public static final int lottScrollView = 2131296405;
    /**
     * The comfirm_ prefix on these two names stands as written. Code and layouts that refer to
     * them must use the same spelling, because it differs from the confirm_ names next to them.
     */
    public static final int comfirm_order_payment_method = 2131296406;
    public static final int comfirm_order_bet_content = 2131296407;
    public static final int confirm_order_info_layout = 2131296408;
    public static final int confirm_order_info_title = 2131296409;
    public static final int confirm_order_info_content = 2131296410;
    public static final int confirm_order_info_name_title = 2131296411;
    public static final int confirm_order_info_idcard_title = 2131296412;
    public static final int confirm_order_info_mobile_title = 2131296413;
    public static final int confirm_order_info_name = 2131296414;
    public static final int confirm_order_info_idcard = 2131296415;
    public static final int confirm_order_info_mobile = 2131296416;
    public static final int confirm_order_info_no = 2131296417;
    /**
     * Values in a related group do not have to be contiguous. confirm_order_total_price and
     * confirm_order_total_number are adjacent (…418 and …419), but confirm_order_submit_layout
     * jumps to …445. Code should look each id up by name, not by offset from a neighbour.
     */
    public static final int confirm_order_total_price = 2131296418;
    public static final int confirm_order_total_number = 2131296419;
    public static final int confirm_order_submit = 2131296420;
    public static final int lottLoadingLayout = 2131296421;
    public static final int confirm_order_submit_layout = 2131296445;
    public static final int confirm_order_submit_layout_head_line = 2131296450;
    public static final int lottery_root = 2131296440;
    public static final int ball_selector_panel_pager_title = 2131296442;
    public static final int ball_selector_panel_pager = 2131296441;
    public static final int contents = 2131296444;
    public static final int appendDetailsListview = 2131296443;
    public static final int lottBuyMore = 2131296446;
    public static final int lottPayment = 2131296448;
    public static final int lottery_list = 2131296975;
    public static final int lottDrawAward = 2131296447;
    public static final int lottBuyThisAgain = 2131296449;
    public static final int lottModiButton = 2131296969;
    public static final int lottLogo = 2131296451;
    public static final int issueName = 2131296453;
    public static final int lotteryName = 2131296452;
    public static final int orderFee = 2131296454;
    public static final int winAwardFee = 2131296455;
    public static final int lotteryOrderType = 2131296456;
    public static final int winStatus = 2131296457;
    public static final int numStakeGroup = 2131296458;
    public static final int numStake = 2131296459;
    public static final int numMultiGroup = 2131296460;
    public static final int numMulti = 2131296461;
    public static final int luckyNumbersGroup = 2131296462;
    public static final int luckyNumbers = 2131296463;
    public static final int orderDetailBetMessage = 2131296464;
    public static final int lottZhuiqiConfig = 2131296465;
    public static final int lottZhuiqiIssueInfo = 2131296466;
    public static final int lottZhuiqiAwardFee = 2131296467;
    /**
     * lottZhuiqiFee (2131298449) lies about 2000 entries away from the other lottZhuiqi ids (…465
     * to …467). Range checks that assume they form one block would leave it out.
     */
    public static final int lottZhuiqiFee = 2131298449;
    public static final int betContent = 2131296468;
    public static final int erpOrderId = 2131296469;
    public static final int orderStatus = 2131296470;
    public static final int payType = 2131296471;
    public static final int placedTime = 2131296472;
    public static final int userName = 2131296473;
    public static final int userIdCard = 2131296474;
    public static final int userMobile = 2131296475;
    public static final int lotteryEmptyView = 2131296476;
    public static final int lotteryLoadingView = 2131296477;
    public static final int order_number = 2131296478;
    public static final int order_money = 2131296479;
    public static final int order_pay_type = 2131296480;
    public static final int continue_buy = 2131296481;
    public static final int order_detail = 2131296482;
    public static final int goto_main = 2131296483;
    public static final int winning_numbers_list = 2131296484;
    public static final int lottery_wining_number_buy_more = 2131296485;
    public static final int numberSelectPanel = 2131296486;
    public static final int footballWinningNumbersListView = 2131296487;
    public static final int buyMore = 2131296488;
    public static final int title = 2131296517;
    public static final int name = 2131298252;
    public static final int bottom = 2131298318;
    public static final int cancel = 2131298322;
    public static final int clear_bet_list = 2131298582;
    public static final int continue_add = 2131298583;
    public static final int bonus = 2131298588;
    public static final int lottery_shengpingfu_chuan_selector = 2131298586;
    public static final int agreement = 2131298589;
    public static final int ball_selector_panle_viewpager_container = 2131298590;
    public static final int check_agreement = 2131298592;
    public static final int agreement_layout = 2131298591;
    public static final int check_agreement_text = 2131298593;
    public static final int lottery_category_layout = 2131298594;
    public static final int lottery_category_thumbnail = 2131298595;
    public static final int lottery_category_label = 2131298596;
    public static final int lottery_category_title = 2131298597;
    public static final int lottery_category_dates = 2131298598;
    public static final int lottery_category_deadline_title = 2131298599;
    public static final int lottery_category_deadline = 2131298600;
    public static final int awardPoolContainer = 2131298601;
    public static final int lottery_category_totalMoney = 2131298602;
    public static final int lottery_cursor_item_image = 2131298603;
    public static final int fragment_alert_dialog_cancle = 2131298604;
    public static final int fragment_alert_dialog_ok = 2131298605;
    public static final int lottEmptyViewMsg = 2131298606;
    public static final int beitou = 2131298584;
    public static final int mybet = 2131298587;
    public static final int yuer = 2131298624;
    public static final int jingdou = 2131298625;
    public static final int youhuiquan = 2131298626;
    public static final int person_info = 2131298627;
    public static final int phone = 2131298628;
    public static final int userid = 2131298629;
    public static final int mylottery = 2131298630;
    public static final int clearButton = 2131298631;
    public static final int betButton = 2131298633;
    public static final int TopLeftLinearLayout = 2131298634;
    public static final int tvPrompt = 2131298632;
    public static final int detail_rateOfTouzhu = 2131298639;
    public static final int detail_paiming = 2131298640;
    public static final int SelectMatch = 2131298637;
    public static final int imageIfShowDetail = 2131298636;
    public static final int BelowTableLayout = 2131298638;
    public static final int lishijiaofeng_victory = 2131298643;
    public static final int selectBet = 2131298644;
    public static final int rate = 2131298645;
    public static final int issue_name = 2131298464;
    public static final int lottery_type_name = 2131298463;
    public static final int lottery_type_title = 2131298585;
    public static final int shengpingfu_bet_content_teams = 2131298450;
    public static final int shengpingfu_bet_content_rang1view = 2131298451;
    public static final int shengpingfu_bet_content_rang = 2131298452;
    public static final int shengpingfu_bet_content_content = 2131298453;
    public static final int shengpingfu_bet_content_result = 2131298454;
    public static final int shengpingfu_bet_content_rang2view = 2131298455;
    public static final int shengpingfu_bet_content_rang2 = 2131298456;
    public static final int shengpingfu_bet_content_content2 = 2131298457;
    public static final int shengpingfu_bet_content_result2 = 2131298458;
    public static final int shengpingfu_bet_content_dan = 2131298459;
    public static final int worldcup_bet_content_team = 2131298460;
    public static final int worldcup_bet_content_referodds = 2131298461;
    public static final int lottery_bet_content_title_list = 2131297564;
    public static final int lottery_bet_content_msg = 2131297563;
    public static final int lottery_bet_content_title = 2131297562;
    public static final int lottery_bet_content_chuan = 2131297588;
    public static final int lottery = 2131296985;
    public static final int times = 2131296980;
    public static final int total = 2131296981;
    public static final int numbers = 2131296979;
    public static final int description = 2131296982;
    public static final int money = 2131296988;
    public static final int delete = 2131296986;
    public static final int type = 2131296987;
    public static final int zhuijiatouzhu = 2131296978;
    public static final int zhuijiatouzhu_layout = 2131296977;
    public static final int check = 2131296976;
    public static final int lottery_add_special = 2131296970;
    public static final int lottery_add_random = 2131296971;
    public static final int lottery_outlet_left = 2131296972;
    public static final int lottery_outlet_right = 2131296973;
    public static final int lottery_outlet_midle = 2131296974;
    public static final int layout = 2131298350;
    public static final int submit = 2131296983;
    public static final int title_line = 2131296984;
    public static final int winning_number_board_item = 2131298462;
    /**
     * index, label and team run 2131300337, 2131300338, 2131300339, while the fields are declared
     * as index, team, label. The ascending order of values follows the names alphabetically here,
     * not the declaration order.
     */
    public static final int index = 2131300337;
    public static final int team = 2131300339;
    public static final int label = 2131300338;
    public static final int winning_numbers_board_listview = 2131298580;
    public static final int paiming_host = 2131298641;
    public static final int football = 2131298613;
    public static final int lottery_item_footabll_icon = 2131298614;
    public static final int lottery_item_footabll_title = 2131298615;
    public static final int lottery_item_footabll_wordcup_deadline = 2131298616;
    public static final int lottery_item_footabll_hot_match = 2131298617;
    public static final int grid = 2131298618;
    public static final int lotteryBanner = 2131298608;
    public static final int main_scrollView = 2131298607;
    public static final int lotteryBannerDefault = 2131298609;
    public static final int banner_sperator = 2131298610;
    public static final int myLottery = 2131298612;
    public static final int head_image = 2131298620;
    public static final int head_logined = 2131298619;
    public static final int head_unlogined = 2131298622;
    public static final int nick_name = 2131298621;
    public static final int login_button = 2131298623;
    public static final int banner = 2131296900;
    public static final int app_network_model_layout = 2131296689;
    public static final int app_network_model_icon = 2131296690;
    public static final int app_network_model_arrow = 2131296691;
    public static final int app_network_model_text = 2131296692;
    public static final int titleInfo = 2131298635;
    public static final int currIssuePeriod = 2131298655;
    public static final int paiming_guest = 2131298642;
    public static final int issue_separator = 2131298657;
    public static final int linearLayout1 = 2131298683;
    public static final int prevIssuePeriod = 2131298658;
    public static final int awardNumber = 2131298659;
    public static final int betBasicInfo = 2131298650;
    public static final int betBasicInfoRoot = 2131298649;
    public static final int awardBoard = 2131298611;
    public static final int lottTry = 2131298660;
    public static final int lottIssueName = 2131298661;
    public static final int lottOrderFee = 2131298662;
    public static final int lotteryStatus = 2131298663;
    public static final int lotteryType = 2131298664;
    public static final int lotteryLine = 2131298665;
    public static final int lotteryNextAction = 2131298666;
    public static final int lotteryBuyTime = 2131298667;
    public static final int lottDivider = 2131298668;
    public static final int dateText = 2131298472;
    public static final int matchName = 2131298468;
    public static final int matchResult = 2131298470;
    public static final int teamA = 2131298469;
    public static final int teamB = 2131298471;
    public static final int gameCountText = 2131298474;
    public static final int weekText = 2131298473;
    public static final int rightGroupIndicator = 2131298475;
    public static final int addButton = 2131298652;
    public static final int countInCart = 2131298653;
    public static final int top = 2131298654;
    public static final int timeCounter = 2131298656;
    public static final int randomButton = 2131298651;
    public static final int newshishi_yaoyiyao_icon = 2131298646;
    public static final int award_time = 2131298465;
    public static final int award_code_view = 2131298466;
    public static final int award_code_view_football = 2131298467;
    public static final int award_sum_title = 2131298476;
    public static final int award_sum = 2131298477;
    public static final int award_remarks = 2131298478;
    public static final int pull_to_refresh_image = 2131299887;
    public static final int pull_to_refresh_progress = 2131299888;
    public static final int pull_to_refresh_text = 2131299889;
    public static final int pull_to_refresh_sub_text = 2131299890;
    public static final int dlt_duplex_qiandan = 2131297565;
    public static final int dlt_duplex_qiandan_panel = 2131297566;
    public static final int dlt_duplex_qiantuo = 2131297567;
    public static final int dlt_duplex_qiantuo_panel = 2131297568;
    public static final int dlt_duplex_houdan = 2131297569;
    public static final int dlt_duplex_houdan_panel = 2131297570;
    public static final int dlt_duplex_houtuo = 2131297571;
    public static final int dlt_duplex_houtuo_panel = 2131297572;
    public static final int duplex_danma_panel = 2131297573;
    public static final int duplex_tuoma_panel = 2131297574;
    public static final int duplex_blue_ball_panel = 2131297575;
    /**
     * The xinshishi and newshishi panel ids are consecutive from 2131297576 to 2131297582. The
     * digit in the name does not follow the value: newshishi_wuxingtongxuan_panel_3 is the lowest
     * of its five (…578) and panel_0 is the highest (…582). Mapping a panel index to an id with
     * base plus index would pick the wrong view, so index-to-id mappings have to list each
     * constant.
     */
    public static final int xinshishi_daxiaodanshuang_panel_1 = 2131297576;
    public static final int xinshishi_daxiaodanshuang_panel_2 = 2131297577;
    public static final int newshishi_wuxingtongxuan_panel_3 = 2131297578;
    public static final int newshishi_wuxingtongxuan_panel_4 = 2131297579;
    public static final int newshishi_wuxingtongxuan_panel_2 = 2131297580;
    public static final int newshishi_wuxingtongxuan_panel_1 = 2131297581;
    public static final int newshishi_wuxingtongxuan_panel_0 = 2131297582;
    public static final int optional_red_title = 2131297583;
    public static final int optional_random = 2131297584;
    public static final int optional_red_panel = 2131297585;
    public static final int optional_blue_title = 2131297586;
    public static final int optional_blue_panel = 2131297587;
    /**
     * pailie3_panel_0..2 are consecutive (2131297589 to 2131297591), and so are pailie5_panel_0..4
     * (2131297601 to 2131297605). Their numeric order matches their suffix, unlike the newshishi
     * panels above. That spacing comes from resource compilation and can change on the next build.
     */
    public static final int pailie3_panel_0 = 2131297589;
    public static final int pailie3_panel_1 = 2131297590;
    public static final int pailie3_panel_2 = 2131297591;
    public static final int pailie3_zu3_tab = 2131297592;
    public static final int pailie3_zu3_tab_danshi = 2131297593;
    public static final int pailie3_zu3_tab_fushi = 2131297594;
    public static final int pailie3_zu3_danshi_layout = 2131297595;
    public static final int pailie3_zu3_0 = 2131297596;
    public static final int pailie3_zu3_1 = 2131297597;
    public static final int pailie3_zu3_fushi_layout = 2131297598;
    public static final int pailie3_zu3_2 = 2131297599;
    public static final int pailie3_zu6_0 = 2131297600;
    public static final int pailie5_panel_0 = 2131297601;
    public static final int pailie5_panel_1 = 2131297602;
    public static final int pailie5_panel_2 = 2131297603;
    public static final int pailie5_panel_3 = 2131297604;
    public static final int pailie5_panel_4 = 2131297605;
    public static final int fragment_payment_method_total_money = 2131297606;
    public static final int fragment_payment_method_balance_layout = 2131297607;
    public static final int fragment_payment_method_balance_radiobtn = 2131297608;
    public static final int fragment_payment_method_balance = 2131297609;
    public static final int fragment_payment_method_balance_unavailable = 2131297610;
    public static final int fragment_payment_method_coupon_layout = 2131297611;
    public static final int fragment_payment_method_coupon_radiobtn = 2131297612;
    public static final int fragment_payment_method_coupon_title = 2131297613;
    public static final int fragment_payment_method_coupon = 2131297614;
    public static final int fragment_payment_method_points_layout = 2131297615;
    public static final int fragment_payment_method_points_radiobtn = 2131297616;
    public static final int fragment_payment_method_points = 2131297617;
    public static final int fragment_payment_method_points_unavailable = 2131297618;
    public static final int confirm_order_payway_pwd_layout = 2131297619;
    public static final int confirm_order_pay_pwd_title = 2131297620;
    public static final int confirm_order_pay_pwd = 2131297621;
    public static final int confirm_order_pay_pwd_layout = 2131297622;
    public static final int confirm_order_enable_pay_pwd = 2131297623;
    /**
     * confirm_order_pay_find_pwd (…625) is declared before confirm_order_pay_message (…624) but
     * has the larger value. Declaration order is not numeric order in this block either.
     */
    public static final int confirm_order_pay_find_pwd = 2131297625;
    public static final int confirm_order_pay_message = 2131297624;
    /**
     * qixingcai_panel_0..6 take the seven consecutive values 2131297626 to 2131297632, with the
     * suffix increasing with the value.
     */
    public static final int qixingcai_panel_0 = 2131297626;
    public static final int qixingcai_panel_1 = 2131297627;
    public static final int qixingcai_panel_2 = 2131297628;
    public static final int qixingcai_panel_3 = 2131297629;
    public static final int qixingcai_panel_4 = 2131297630;
    public static final int qixingcai_panel_5 = 2131297631;
    public static final int qixingcai_panel_6 = 2131297632;
    public static final int loading_layout = 2131299882;
    public static final int loading_msg = 2131299883;
    public static final int fragment_alert_dialog_title = 2131297657;
    public static final int fragment_alert_dialog_message = 2131297658;
    public static final int footballFilterRadioGroup = 2131297661;
    public static final int coupons_shower = 2131297660;
    public static final int fragment_payment_method_dialog_title = 2131297659;
    public static final int lottery_match_filter_selector_panel = 2131297665;
    public static final int footballFilterRadioButtonAll = 2131297662;
    public static final int footballFilterRadioButtonInvert = 2131297663;
    public static final int footballFilterRadioButtonBig5 = 2131297664;
    public static final int fragment_number_picker_red = 2131297667;
    public static final int fragment_number_picker_red_text = 2131297666;
    public static final int fragment_number_picker_blue_text = 2131297668;
    public static final int fragment_number_picker_blue = 2131297669;
    public static final int fragment_number_picker_title = 2131297670;
    public static final int random_list = 2131297671;
    public static final int random_reset_btn = 2131297672;
    public static final int random_message = 2131297673;
    public static final int fragment_dialog_cancle = 2131297674;
    public static final int fragment_dialog_ok = 2131297675;
    public static final int down_pb = 2131297764;
    public static final int list = 2131297324;
    public static final int pull_note = 2131297692;
    public static final int pull_webview = 2131299893;
    public static final int pull_footer_layout = 2131297763;
    public static final int headerlayout = 2131297767;
    public static final int goods = 2131297770;
    public static final int pull_header_layout = 2131297766;
    public static final int tv = 2131297765;
    public static final int people = 2131297769;
    public static final int refresh_time = 2131297771;
    public static final int speed = 2131297768;
    public static final int fragment_rules_title = 2131297676;
    public static final int fragment_rules_list = 2131297677;
    public static final int newshishi_win_rules = 2131298648;
    public static final int newshishi_play_rules = 2131298647;
    public static final int stuan_title_right_img = 2131299300;
    public static final int stuan_title_right_img2 = 2131299301;
    public static final int stuan_title_right_btn = 2131299302;
    public static final int stuan_title_left_img = 2131299298;
    public static final int stuan_title_left_split_line = 2131299303;
    public static final int stuan_title_title_text = 2131299304;
    public static final int newshishi_title_arrow_icon = 2131299305;
    public static final int stuan_title_title_icon = 2131299306;
    public static final int stuan_title_right = 2131299299;
    public static final int rules_item_layout = 2131301325;
    public static final int rules_item_li = 2131301326;
    public static final int rules_item_title = 2131301327;
    public static final int rules_item_content = 2131301328;
    public static final int jixuan_select_1 = 2131301329;
    public static final int jixuan_select_2 = 2131301330;
    public static final int jixuan_select_3 = 2131301331;
    /**
     * playtype_select_1..12 occupy 2131301332 to 2131301343, so suffix n has value 2131301331 + n;
     * for example, 12 gives 2131301343. jixuan_select_1..3 sit directly before them, at 2131301329
     * to 2131301331. The sequence is a product of generation and is not a contract.
     */
    public static final int playtype_select_1 = 2131301332;
    public static final int playtype_select_2 = 2131301333;
    public static final int playtype_select_3 = 2131301334;
    public static final int playtype_select_4 = 2131301335;
    public static final int playtype_select_5 = 2131301336;
    public static final int playtype_select_6 = 2131301337;
    public static final int playtype_select_7 = 2131301338;
    public static final int playtype_select_8 = 2131301339;
    public static final int playtype_select_9 = 2131301340;
    public static final int playtype_select_10 = 2131301341;
    public static final int playtype_select_11 = 2131301342;
    public static final int playtype_select_12 = 2131301343;
    public static final int subtitle = 2131301320;
    public static final int show_discount = 2131301321;
    public static final int coupon_item_layout = 2131301317;
    public static final int coupon_background_layout = 2131301319;
    public static final int coupon_item_checkbox = 2131301318;
    public static final int listview_item_root_layout = 2131301311;
    public static final int listview_item_imageview = 2131301312;
    public static final int listview_item_textview = 2131301313;
    public static final int listview_item_select = 2131301314;
    public static final int listview_item_miss_textview = 2131301315;
    public static final int selected_ball_panel_gridview = 2131301316;
    public static final int random_item_layout = 2131301322;
    public static final int random_item_imageview = 2131301324;
    public static final int random_item_text = 2131301323;
    /**
     * winning_number_item ids alternate image and text: item_0_img is 2131301271 and item_0_text
     * is 2131301272. Item k's image is 2131301271 + 2k, so item 7's image is 2131301285 and its
     * text is 2131301286. The three dice ids follow at 2131301287 to 2131301289. Each one should
     * still be read by name, because a rebuild can shift these numbers.
     */
    public static final int winning_number_item_0_img = 2131301271;
    public static final int winning_number_item_0_text = 2131301272;
    public static final int winning_number_item_1_img = 2131301273;
    public static final int winning_number_item_1_text = 2131301274;
    public static final int winning_number_item_2_img = 2131301275;
    public static final int winning_number_item_2_text = 2131301276;
    public static final int winning_number_item_3_img = 2131301277;
    public static final int winning_number_item_3_text = 2131301278;
    public static final int winning_number_item_4_img = 2131301279;
    public static final int winning_number_item_4_text = 2131301280;
    public static final int winning_number_item_5_img = 2131301281;
    public static final int winning_number_item_5_text = 2131301282;
    public static final int winning_number_item_6_img = 2131301283;
    public static final int winning_number_item_6_text = 2131301284;
    public static final int winning_number_item_7_img = 2131301285;
    public static final int winning_number_item_7_text = 2131301286;
    public static final int winning_number_dice_item_1 = 2131301287;
    public static final int winning_number_dice_item_2 = 2131301288;
    public static final int winning_number_dice_item_3 = 2131301289;
    public static final int lottery_match_chuan_item_textview = 2131298669;
    public static final int lottery_chuan_selector_gridview = 2131298670;
    public static final int coupons_keyong_text = 2131298672;
    public static final int coupons_keyong_number = 2131298673;
    public static final int coupons_switcher_keyong = 2131298671;
    public static final int coupons_bukeyong_number = 2131298676;
    public static final int coupons_bukeyong_text = 2131298675;
    public static final int coupons_switcher_bukeyong = 2131298674;
    public static final int wraning_tip = 2131298678;
    public static final int fragment_payment_method_coupon_list = 2131298677;
    public static final int lottery_match_selector_item_textview = 2131298679;
    public static final int lottery_match_filter_selector_gridview = 2131298680;
    public static final int topGroup = 2131298681;
    public static final int danCheckBox = 2131298682;
    /**
     * victory, draw and lose are 2131298699, 2131298700 and 2131298701, but they are declared in
     * the order draw, lose, victory. Code that switches on these must use the constants, not
     * assume any numeric ranking of the outcomes.
     */
    public static final int draw = 2131298700;
    public static final int lose = 2131298701;
    public static final int victory = 2131298699;
    public static final int shengpingfu1 = 2131298694;
    public static final int shengpingfu2 = 2131298696;
    public static final int shengpingfu2_splitter = 2131298695;
    public static final int titleVs = 2131298692;
    public static final int delMatch = 2131298693;
    public static final int danSelector = 2131298697;
    public static final int rang = 2131298698;
    /**
     * content_1r1c to content_2r4c use the eight consecutive values 2131298684 to 2131298691 and
     * are declared from highest to lowest. Reading the name as row r, column c, the value is
     * 2131298684 + (r − 1) × 4 + (c − 1); for example, 2r3c gives 2131298690. This holds only for
     * the values as they are shown.
     */
    public static final int content_2r4c = 2131298691;
    public static final int content_2r3c = 2131298690;
    public static final int content_2r2c = 2131298689;
    public static final int content_2r1c = 2131298688;
    public static final int content_1r4c = 2131298687;
    public static final int content_1r3c = 2131298686;
    public static final int content_1r2c = 2131298685;
    public static final int content_1r1c = 2131298684;
    public static final int myOrdersListView = 2131298581;
    public static final int pull_to_load_footer_content = 2131299894;
    public static final int pull_to_load_footer_progressbar = 2131299895;
    public static final int pull_to_load_footer_hint_textview = 2131299896;
    public static final int pull_to_refresh_header_content = 2131299897;
    public static final int pull_to_refresh_header_text = 2131299898;
    public static final int pull_to_refresh_header_hint_textview = 2131299899;
    public static final int pull_to_refresh_last_update_time_text = 2131299900;
    public static final int pull_to_refresh_header_time = 2131299901;
    public static final int pull_to_refresh_header_arrow = 2131299902;
    public static final int pull_to_refresh_header_progressbar = 2131299903;
    public static final int footer_retry_view = 2131299884;
    public static final int footer_reach_end_view = 2131299885;
    public static final int pay_main = 2131299506;
    public static final int content = 2131299012;
    /**
     * These three share the modify_persional prefix as written; the layouts must use that same
     * spelling.
     */
    public static final int modify_persional_btn_panel = 2131296437;
    public static final int modify_persional_btn_cancle = 2131296438;
    public static final int modify_persional_btn_ok = 2131296439;
    public static final int widget_username_root = 2131301351;
    public static final int widget_clear_user_name_imgview = 2131301353;
    public static final int widget_username_edit_text = 2131301352;
    public static final int widget_password_root = 2131301344;
    public static final int widget_show_psw_imgview = 2131301346;
    public static final int widget_clear_psw_imgview = 2131301347;
    public static final int widget_password_edit_text = 2131301345;
    public static final int fl_inner = 2131299886;
    public static final int edit_info_name = 2131296434;
    public static final int edit_info_idcard = 2131296435;
    public static final int edit_info_mobile = 2131296436;
    /**
     * shake_ranom_select_1..3 are consecutive (2131301348 to 2131301350) and are spelled as shown.
     * A lookup must use this exact name.
     */
    public static final int shake_ranom_select_1 = 2131301348;
    public static final int shake_ranom_select_2 = 2131301349;
    public static final int shake_ranom_select_3 = 2131301350;
    /**
     * np__increment and np__decrement use a double underscore and sit among the lowest entries, at
     * 0x7F090016 and 0x7F090017. np__numberpicker_input is 2131299313, which is 0x7F090BF1. The
     * three must keep these exact names so they match the ids in the number picker layout.
     */
    public static final int np__increment = 2131296278;
    public static final int np__decrement = 2131296279;
    public static final int np__numberpicker_input = 2131299313;
}
