package com.weltetia.app.mall;

public final class R {

	public static final class dimen {
    	//微型店
    	public static final int my_street_item_iv_width=0x7f0502dd;
    	public static final int my_street_item_iv_width_big=0x7f0502de;
    	public static final int my_street_item_shopiv_margintop=0x7f0502df;
    	public static final int my_street_item_shopiv_width=0x7f0502e0;
    	public static final int my_street_item_shopiv_width_half=0x7f0502e1;
    	public static final int my_street_item_shoplogo_height=0x7f0502e2;
    	public static final int my_street_item_shoplogo_width=0x7f0502e3;
    	public static final int my_street_item_more_margin=0x7f0502f6;
    	
    	//我的搜索
    	public static final int mysearch_label_margin_hor=0x7f0503fe;
    	public static final int mysearch_text_margin_hor=0x7f0503ff;
    	public static final int mysearch_text_padding=0x7f050400;
    	
    	
    	// 各按钮距离上部的距离
    	public static final int nd_btn_margin_top = 0x7f050094;
    	// 长分割线距离上部的距离
    	public static final int nd_pg_margin_top = 0x7f050095;
    	// 状态栏距离上部的距离
    	public static final int nd_state_margin_top = 0x7f050096;
    	
    	
    	public static final int neutral_bottom=0x7f0506fe;
    	public static final int neutral_bottom_red=0x7f0506ff;
    	public static final int neutral_text_x=0x7f050700;
    	public static final int neutral_text_y=0x7f050701;
    	public static final int neutral_top=0x7f050702;
    	public static final int neutral_top_red=0x7f050703;
    	
    	/**
    	 * 轻松购地址页面
    	 */
    	public static final int new_easy_buy_address_margin = 0x7f050704;
    	public static final int new_easy_buy_address_text_size = 0x7f050705;
    	public static final int new_easy_buy_address_text_size_big = 0x7f050706;
    	public static final int new_easy_buy_address_text_size_small = 0x7f050707;
    	public static final int new_easy_buy_set_default_padding = 0x7f0503b7;
    	
    	public static final int order_detail_text_size_4btn=0x7f05022c;
    	
    	/**
    	 * 场馆
    	 */
    	public static final int pavilion_text_size_22=0x7f050708;
    	public static final int pavilion_text_size_24=0x7f050709;
    	public static final int pavilion_text_size_30=0x7f05070a;
    	public static final int pavilion_text_size_33=0x7f05070b;
		
    	public static final int payment_maxwidth=0x7f0503b8;
    	
    	/**
    	 * 图片页面
    	 */
    	public static final int pciture_view_pager_margin = 0x7f05070c; 
    	
    	/**
    	 * 商品详情页面
    	 */
    	//pd dimens
    	public static final int pd_btn_height					=0x7f05070d;
    	public static final int pd_coupon_condition_text		=0x7f05070e;
    	public static final int pd_discuss_image_height		=0x7f05070f;
    	public static final int pd_order_line					=0x7f050710;
    	public static final int pd_padding_2					=0x7f050711;
    	public static final int pd_rattingbar_height			=0x7f050712;
    	public static final int pd_recommend_height			=0x7f0503f4;
    	public static final int pd_recommend_more_height		=0x7f050713;    	
    	public static final int pd_recommend_pager_height		=0x7f0503f5;
    	public static final int pd_recommend_width			=0x7f0503f6;
    	public static final int pd_shop_car_width				=0x7f050714;
    	public static final int pd_shop_car_width_s			=0x7f050715;
    	public static final int pd_space_width_10				=0x7f050716;
    	public static final int pd_space_width_12				=0x7f050717;
    	public static final int pd_space_width_13				=0x7f050718;
    	public static final int pd_space_width_14				=0x7f050719;
    	public static final int pd_space_width_15				=0x7f05071a;
    	public static final int pd_space_width_16				=0x7f05071b;
    	public static final int pd_space_width_20				=0x7f05071c;
    	public static final int pd_space_width_25				=0x7f05071d;
    	public static final int pd_space_width_3				=0x7f05071e;
    	public static final int pd_space_width_5				=0x7f05071f;
    	public static final int pd_space_width_50				=0x7f050720;
    	public static final int pd_space_width_7				=0x7f050721;
    	public static final int pd_space_width_8				=0x7f050722;
    	public static final int pd_space_width_9				=0x7f050723;
    	public static final int pd_suit_image_height			=0x7f050724;
    	public static final int pd_takecoupon_btn_height		=0x7f050725;
    	public static final int pd_takecoupon_edit_height		=0x7f050726;
    	public static final int pd_takecoupon_edit_width		=0x7f050727;
    	public static final int pd_takecoupon_verify_img_height=0x7f050728;
    	public static final int pd_takecoupon_verify_img_margin_l=0x7f050729;
    	public static final int pd_txt_extra_space				=0x7f05072a;
    	public static final int pd_txt_size_11					=0x7f05072b;
    	public static final int pd_txt_size_12					=0x7f05072c;
    	public static final int pd_txt_size_14					=0x7f05072d;
    	public static final int pd_txt_size_15					=0x7f05072e;
    	public static final int pd_txt_size_17					=0x7f05072f;
    	public static final int pd_txt_size_large				=0x7f050730;
    	public static final int pd_txt_size_large_h			=0x7f050731;
    	public static final int pd_txt_size_middle				=0x7f050732;
    	public static final int pd_txt_size_small				=0x7f050733;
    	public static final int pd_yushou_dingjin				=0x7f050734;
    	public static final int pd_yushou_margin_bottom		=0x7f050735;
    	public static final int pd_yushou_number				=0x7f050736;
    	public static final int pd_yushou_price				=0x7f050737;
    	
    	public static final int pdn_raise_up_close_button_margin_right=0x7f050738;
    	public static final int pdn_raise_up_close_button_margin_vertical=0x7f050739;
    	public static final int pdn_raise_up_close_button_size=0x7f05073a;
    	public static final int pdn_raise_up_close_button_text_size=0x7f05073b;
    	
    	public static final int pdn_raise_up_grid_item_bottom_space_large=0x7f05073c;
    	public static final int pdn_raise_up_grid_item_bottom_space_small=0x7f05073d;
    	public static final int pdn_raise_up_grid_item_checkbox_margin=0x7f05073e;
    	public static final int pdn_raise_up_grid_item_checkbox_size=0x7f05073f;
    	public static final int pdn_raise_up_grid_item_label_text_size=0x7f050740;
    	public static final int pdn_raise_up_grid_item_price_margin_top=0x7f050741;
    	public static final int pdn_raise_up_grid_item_price_text_size=0x7f050742;
    	public static final int pdn_raise_up_grid_item_space=0x7f050743;
    	public static final int pdn_raise_up_grid_item_vertical_margin=0x7f050744;
    	public static final int pdn_raise_up_grid_item_vertical_space=0x7f050745;
    	public static final int pdn_raise_up_grid_item_width=0x7f050746;
    	public static final int pdn_raise_up_separator_margin=0x7f050747;
    	
    	//Percentage
    	public static final int percentage_text_x=0x7f050748;
    	public static final int percentage_text_y=0x7f050749;
    	
    	/**
    	 * 个人中心
    	 */
    	public static final int personal_empty_view_height=0x7f05074a;
    	public static final int personal_feedback_edit_text=0x7f05074b;
    	public static final int personal_grid_item_detail_height=0x7f05074c;
    	public static final int personal_grid_item_detail_size=0x7f05074d;
    	public static final int personal_grid_item_height=0x7f05074e;
    	public static final int personal_grid_item_icon_vertical_margin=0x7f05074f;
    	public static final int personal_grid_item_margin_1=0x7f050750;
    	public static final int personal_grid_item_margin_2=0x7f050751;
    	public static final int personal_grid_item_margin_3=0x7f050752;
    	public static final int personal_grid_item_thumbnail_size=0x7f050753;
    	public static final int personal_grid_item_title_size=0x7f050754;
    	public static final int personal_grid_item_vertical_padding=0x7f050755;
    	public static final int personal_gridview_separator_height=0x7f050756;
    	public static final int personal_gridview_title_height=0x7f050757;
    	public static final int personal_gridview_title_left_padding=0x7f050758;
    	public static final int personal_gridview_title_text_size=0x7f050759;
    	public static final int personal_info_text_size_l=0x7f05075a;
    	public static final int personal_info_text_size_m=0x7f05075b;
    	public static final int personal_info_text_size_mm=0x7f05075c;
    	public static final int personal_info_text_size_ms=0x7f05075d;
    	public static final int personal_info_text_size_s=0x7f05075e;
    	public static final int personal_item_margin=0x7f05075f;
    	public static final int personal_item_text_size=0x7f050760;
    	public static final int personal_label_line_margin=0x7f05022d;
    	public static final int personal_label_name_margin=0x7f05022e;
    	public static final int personal_label_name_margintop=0x7f05032c;
    	public static final int personal_label_textsize=0x7f05022f;
    	public static final int personal_label_xiang_icon_width=0x7f0503c5;
    	public static final int personal_line_margin_left=0x7f050761;
    	public static final int personal_main_channel_icon=0x7f050762;
    	public static final int personal_main_channel_icon_title_space=0x7f050763;
    	public static final int personal_main_item_bottom_space=0x7f050764;
    	public static final int personal_main_item_height=0x7f050765;
    	public static final int personal_main_margin_2=0x7f050766;
    	public static final int personal_main_margin_5=0x7f050767;
    	public static final int personal_main_next_icon=0x7f050768;
    	public static final int personal_main_next_item_bottom_space=0x7f050769;
    	public static final int personal_main_order_icon=0x7f05076a;
    	public static final int personal_main_order_number_margin_lh=0x7f05076b;
    	public static final int personal_main_order_number_padding_h=0x7f05076c;
    	public static final int personal_main_order_title_icon_space=0x7f05076d;
    	public static final int personal_main_point_margin=0x7f05076e;
    	public static final int personal_main_recommend_height=0x7f05076f;
    	public static final int personal_main_recommend_image_width=0x7f050770;
    	public static final int personal_main_recommend_width=0x7f050771;
    	public static final int personal_main_user_avatar_marginleft=0x7f050772;
    	public static final int personal_meeting_assistant_height=0x7f05033c;
    	public static final int personal_meeting_assistant_width=0x7f05033d;
    	public static final int personal_meeting_btn_height=0x7f050230;
    	public static final int personal_meeting_btn_margin_top=0x7f050231;
    	public static final int personal_meeting_edit_margin_top=0x7f050232;
    	public static final int personal_meeting_margin=0x7f050233;
    	public static final int personal_meeting_padding=0x7f050234;
    	public static final int personal_modify_text_size=0x7f050773;
    	public static final int personal_more_text_size=0x7f050774;
    	public static final int personal_my_activity_appointment_marginleft=0x7f050775;
    	public static final int personal_my_activity_appointment_margintop=0x7f050776;
    	public static final int personal_name_max_width=0x7f0503b9;
    	public static final int personal_order_notify_size=0x7f050777;
    	public static final int personal_photo_upload=0x7f050778;
    	public static final int personal_photo_upload_padding=0x7f050779;
    	public static final int personal_recycler_view_margin=0x7f05077a;
    	public static final int personal_recyclerview_footer_h=0x7f05077b;
    	public static final int personal_red_dot_size=0x7f05077c;
    	public static final int personal_root_h_padding=0x7f05077d;
    	public static final int personal_root_margin=0x7f05077e;
    	public static final int personal_text_size_11=0x7f05077f;
    	public static final int personal_text_size_14=0x7f050780;
    	public static final int personal_title_text_size=0x7f050781;
    	public static final int personal_user_head_height=0x7f050235;
    	public static final int personal_user_img_view_height=0x7f050236;
    	public static final int personal_user_img_view_width=0x7f050237;
    	public static final int personal_user_label_height=0x7f050238;
    	public static final int personal_user_photo_marginleft=0x7f050239;
    	public static final int personal_user_photo_marginright=0x7f05023a;
    	public static final int personal_user_photo_margintop=0x7f050339;
    	public static final int personal_user_tip_marginright=0x7f050782;
    	public static final int personal_user_tip_margintop=0x7f050783;
    	public static final int personal_wallet_banner_height=0x7f050784;
    	public static final int personal_wallet_content_size=0x7f050785;
    	public static final int personal_wallet_content_title_space=0x7f050786;
    	public static final int personal_wallet_divider_height=0x7f050787;
    	public static final int personal_wallet_info_bar_height=0x7f050788;
    	public static final int personal_wallet_info_title_size=0x7f050789;
    	public static final int personal_wallet_info_value_size=0x7f05078a;
    	public static final int personal_wallet_info_vertical_padding=0x7f05078b;
    	public static final int personal_wallet_info_vertical_paddingtop=0x7f05078c;
    	
    	/*
    	 * 图片浏览页面
    	 */
    	public static final int picture_action_bar_button_margin=0x7f05078d;
    	public static final int picture_action_bar_height=0x7f05078e;
    	public static final int picture_action_bar_page_index_text_size=0x7f05078f;
    	public static final int picture_album_column_margin=0x7f050790;
    	public static final int picture_album_item_title_height=0x7f050791;
    	public static final int picture_album_text_margin=0x7f050792;
    	public static final int picture_album_title_text_size=0x7f050793;
    	public static final int picture_album_top_margin=0x7f050794;
    	public static final int picture_album_view_margin=0x7f050795;
    	public static final int picture_album_view_margin_bottom=0x7f050796;
    	public static final int picture_count_text_size=0x7f050797;
    	public static final int picture_loading_text_top_margin=0x7f050798;
    	public static final int picture_pull_to_refresh_footer_height=0x7f050799;
    	public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f05005b;
    	public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f05005c;
    	public static final int picture_pull_to_refresh_loading_text_size=0x7f05079a;
    	public static final int picture_reload_text_size=0x7f05079b;
    	public static final int picture_user_guide_margin=0x7f05079c;
    	
    	/**
    	 * 插件
    	 */
    	public static final int plug_item_btn_height=0x7f0503ba;
    	public static final int plug_item_btn_width=0x7f0503bb;
    	public static final int plug_item_des_height=0x7f050401;
    	public static final int plug_item_height=0x7f0503bc;
    	public static final int plug_item_icon_height=0x7f0503bd;
    	public static final int plug_item_icon_width=0x7f0503be;
    	public static final int plug_item_new_height=0x7f0503bf;
    	public static final int plug_item_new_width=0x7f0503c0;
    	
    	public static final int price_tag_textsize=0x7f05079d;
    	public static final int product_detail_between_space=0x7f05079e;
    	public static final int product_detail_bottom_height=0x7f05079f;
    	public static final int product_detail_bottombar_collect_marginleft=0x7f0502e7;
    	public static final int product_detail_bottombar_esay_shopping_marginleft=0x7f0502e8;
    	public static final int product_detail_bottombar_esay_shopping_paddingright=0x7f0502e9;
    	public static final int product_detail_bottombar_gocar_marginleft=0x7f0502ea;
    	public static final int product_detail_bottombar_share_marginleft=0x7f0502eb;
    	public static final int product_detail_button_height=0x7f0507a0;
    	public static final int product_detail_button_width=0x7f0507a1;
    	public static final int product_detail_choose_width=0x7f0507a2;
    	public static final int product_detail_color_marginbottom=0x7f0507a3;
    	public static final int product_detail_color_paddingleft=0x7f0507a4;
    	public static final int product_detail_color_paddingright=0x7f0507a5;
    	public static final int product_detail_color_size=0x7f05023b;
    	public static final int product_detail_color_title_padding=0x7f0507a6;
    	public static final int product_detail_color_title_paddingbottom=0x7f0507a7;
    	public static final int product_detail_color_title_paddingleft=0x7f0507a8;
    	public static final int product_detail_color_title_paddingright=0x7f0507a9;
    	public static final int product_detail_colorlayout_paddingbottom=0x7f05023c;
    	public static final int product_detail_colorlayout_paddingtop=0x7f05023d;
    	public static final int product_detail_coupon_packs_paddingleft=0x7f0507aa;
    	public static final int product_detail_coupon_packs_paddingright=0x7f0507ab;
    	
    	public static final int product_detail_deliver_text_size=0x7f05023e;
    	public static final int product_detail_evaluate_paddingleft=0x7f0507ac;
    	public static final int product_detail_evaluate_paddingright=0x7f0507ad;
    	public static final int product_detail_image_count_margin_right=0x7f0502ec;
    	public static final int product_detail_image_count_page_textsize=0x7f05005d;
    	public static final int product_detail_image_current_page_textsize=0x7f05005e;
    	public static final int product_detail_image_viewpager_height=0x7f0507ae;
    	public static final int product_detail_image_viewpager_item_height=0x7f0507af;
    	public static final int product_detail_image_viewpager_item_width=0x7f0507b0;
    	public static final int product_detail_info_text_size=0x7f05023f;
    	public static final int product_detail_information_packs_paddingbottom=0x7f0507b1;
    	public static final int product_detail_information_packs_paddingtop=0x7f0507b2;
    	public static final int product_detail_information_paddingbottom=0x7f0507b3;
    	public static final int product_detail_information_paddingleft=0x7f0507b4;
    	public static final int product_detail_information_paddingright=0x7f0507b5;
    	public static final int product_detail_information_paddingtop=0x7f0507b6;
    	public static final int product_detail_information_promotion_paddingbottom=0x7f0507b7;
    	public static final int product_detail_information_promotion_paddingtop=0x7f0507b8;
    	public static final int product_detail_information_title_paddingbottom=0x7f0507b9;
    	public static final int product_detail_item_commentNumber_marginleft=0x7f0507ba;
    	public static final int product_detail_item_score_height=0x7f0507bb;
    	public static final int product_detail_jdprice_icon_paddingtop=0x7f0503c6;
    	public static final int product_detail_jdprice_paddingleft=0x7f0507bc;
    	public static final int product_detail_jdprice_paddingright=0x7f0507bd;
    	public static final int product_detail_jdprice_size=0x7f0507be;
    	public static final int product_detail_layout_paddingleft=0x7f0507bf;
    	public static final int product_detail_layout_paddingright=0x7f0507c0;
    	public static final int product_detail_new_margintop=0x7f0507c1;
    	public static final int product_detail_packs_text_marginleft=0x7f0507c2;
    	public static final int product_detail_price_layout_paddingbottom=0x7f0507c3;
    	public static final int product_detail_product_name_linespace=0x7f0507c4;
    	public static final int product_detail_product_size_marginright=0x7f0503cd;
    	public static final int product_detail_product_size_space=0x7f0507c5;
    	public static final int product_detail_product_title_name_marginbottom=0x7f0507c6;
    	public static final int product_detail_promotion_paddingleft=0x7f0507c7;
    	public static final int product_detail_promotion_paddingright=0x7f0507c8;
    	public static final int product_detail_ratingbar_height_max=0x7f05033e;
    	public static final int product_detail_ratingbar_height_min=0x7f05033f;
    	public static final int product_detail_shoppingcar_height=0x7f050098;
    	public static final int product_detail_shoppingcar_marginright=0x7f050099;
    	public static final int product_detail_shoppingcar_margintop=0x7f05009a;
    	public static final int product_detail_shoppingcar_padding=0x7f05009b;
    	public static final int product_detail_shoppingcar_textsize=0x7f05009c;
    	public static final int product_detail_size_marginbottom=0x7f0507c9;
    	public static final int product_detail_size_margintop=0x7f0507ca;
    	public static final int product_detail_text_size=0x7f050240;
    	public static final int product_detail_title_name_marginbottom=0x7f0507cb;
    	
    	public static final int product_list_good_comment_size=0x7f05009d;
    	public static final int product_list_one_hour_come_text_height=0x7f050402;
    	public static final int product_list_one_hour_come_text_size=0x7f050403;
    	public static final int product_list_one_hour_come_text_width=0x7f050404;
    	public static final int product_one_hour_come_text_height=0x7f0503c1;
    	public static final int product_one_hour_come_text_size=0x7f0503c2;
    	public static final int product_one_hour_come_text_width=0x7f0503c3;
    	public static final int productlist_bottom_price_height=0x7f05032d;
    	public static final int productlist_bottom_price_width=0x7f05032e;
    	
    	public static final int progressbar_size=0x7f05005f;
    	public static final int progressbar_size_small=0x7f050060;
    	
    	public static final int promotion_height=0x7f0507cc;
    	public static final int promotion_margin_top=0x7f05040f;
    	public static final int promotion_succuess_back_homepage_top=0x7f050241;
    	public static final int promotion_succuess_hint_textsize=0x7f050242;
    	public static final int promotion_succuess_pic_bottom=0x7f050243;
    	public static final int promotion_succuess_pic_top=0x7f050244;
    	public static final int promotion_width=0x7f0507cd;
    	
    	//下拉刷新
    	public static final int ptr_header_footer_left_right_padding=0x7f050061;
    	public static final int ptr_header_footer_top_bottom_padding=0x7f050062;
    	public static final int ptr_indicator_corner_radius=0x7f050063;
    	public static final int ptr_indicator_internal_padding=0x7f050064;
    	public static final int ptr_indicator_right_padding=0x7f050065;
    	public static final int pull_to_refresh_goods_left_margin=0x7f050066;
    	public static final int pull_to_refresh_people_left_margin=0x7f050067;
    	public static final int pull_to_refresh_speed_left_margin=0x7f050006;
    	public static final int pull_to_refresh_tips_left_margin=0x7f050007;
    	
    	// 排行榜页面
    	public static final int rank_product_detail_ll_top_padding=0x7f0503f7;
    	public static final int rank_product_detail_tag_top_padding=0x7f0503f8;
    	public static final int rank_product_detail_tag_top_padding_X9077=0x7f0507ce;
    	public static final int rank_product_detail_tag_top_padding_jianguo=0x7f0507cf;
    	public static final int rank_product_detail_tag_top_padding_mi3s=0x7f0507d0;
    	public static final int rank_product_detail_tag_top_padding_mormal=0x7f0503f1;
    	public static final int rank_product_detail_top_padding=0x7f0503f9;
    	public static final int ranking_reduce_number=0x7f0503fa;
  
    	
    	// 排行榜列表页
    	public static final int ranking_product_img_width=0x7f050245;
    	public static final int ranking_right_paddingleft=0x7f050246;
    	
    	/**
    	 * 排行榜
    	 */
    	public static final int rank_topic_divider_height=0x7f0507d1;//排行榜各专题切换分割线高
		public static final int ranklist_cat_left_margin=0x7f0507d2;//各专题内部分类之间距
		public static final int ranklist_footer_height=0x7f0507d3;//底部高度
		public static final int ranklist_footview_bottom=0x7f0507d4;//底部之间距
		public static final int ranklist_header_height=0x7f0507d5; //头部高度
		public static final int ranklist_hot_pot_left_margin_max=0x7f0507d6;//topic红点小、大图的左边间距
		public static final int ranklist_hot_pot_left_margin_min=0x7f0507d7;
		public static final int ranklist_hot_pot_size_max=0x7f0507d8;//topic红点最大size
		public static final int ranklist_hot_pot_size_min=0x7f0507d9;//topic红点最小size
		public static final int ranklist_red_point_offset=0x7f0507da;//红点偏移量
		public static final int ranklist_red_point_padding=0x7f0507db;//红点padding
	
    	public static final int recommend_search_text_size=0x7f0507dc;
    	public static final int recommend_text_size=0x7f050083;
    	
    	/*
    	 * 注册   
    	 */
    	public static final int regist_check=0x7f050019;
    	public static final int regist_inputEdite_padding=0x7f050247;
    	
    	public static final int register_link_text_size=0x7f05032f;
    	public static final int right_red=0x7f0507dd;
    	public static final int right_white=0x7f0507de;
    	public static final int rl_pay_margin_top=0x7f050330;
    	public static final int round_rect_tab_height=0x7f05009f;
    	
    	
    	/*
    	 * 扫一扫
    	 */
    	public static final int scan_icon_height=0x7f0503ce;
    	public static final int scan_icon_width=0x7f0503cf;
    	public static final int scan_layout_icon_padding=0x7f0503d0;
    	public static final int scan_margin_bottom=0x7f0503d1;
    	
    	
    	public static final int search_btn_text_size=0x7f050248;
    	public static final int search_calendar_hight=0x7f050249;
    	
    	//商品列表
    	public static final int search_filter_arrow_img_height=0x7f0507df;
    	public static final int search_filter_btn_text_size=0x7f0507e0;
    	public static final int search_filter_img_height=0x7f0507e1;
    	public static final int search_filter_item_height=0x7f0507e2;
    	public static final int search_filter_toggle_img_height=0x7f0507e3;
    	public static final int search_filter_toggle_img_width=0x7f0507e4;
    	public static final int search_hotword_hint_margin=0x7f050405;
    	public static final int search_hotword_text_margin_hor=0x7f050406;
    	public static final int search_hotword_text_margin_ver=0x7f050407;
    	public static final int search_keyword_correct__text_size=0x7f0507e5;
    	public static final int search_mini_text_size=0x7f05024a;
    	public static final int search_promotion_text_size=0x7f0507e6;
    	public static final int search_tag_space=0x7f0507e7;
    	public static final int search_text_size=0x7f05024b;
    	
    	/**
    	 * 座位信息
    	 */
    	public static final int seat_init_height=0x7f0507e8;
    	public static final int seat_init_width=0x7f0507e9;
    	public static final int seat_margin_left=0x7f050331;
    	public static final int seat_max_height=0x7f0507ea;
    	public static final int seat_max_width=0x7f0507eb;
    	public static final int seat_min_height=0x7f0507ec;
    	public static final int seat_min_width=0x7f0507ed;
    	public static final int seat_width=0x7f050332;
    	
    	/**
    	 * 自提
    	 */
    	public static final int self_address_dialog_content_size=0x7f0507ee;
    	public static final int self_address_dialog_name_size=0x7f0507ef;
    	public static final int self_address_dialog_title_size=0x7f0507f0;

    	public static final int self_address_margin_top=0x7f0507f1;
    	public static final int self_address_select_icon=0x7f0507f2;
    	public static final int self_margin_top=0x7f0507f3;
    	public static final int self_phone_margin_left=0x7f0503c4;
    	// 定义布局尺寸
    	public static final int self_select_margin_left=0x7f0507f4;
    	// 通用字体大小定义
    	public static final int self_text_size_22=0x7f0507f5;
    	public static final int self_text_size_24=0x7f0507f6;
    	public static final int self_text_size_26=0x7f0507f7;
    	public static final int self_text_size_28=0x7f0507f8;
    	public static final int self_window_width=0x7f0507f9;
    	
    	/*
    	 * 设置
    	 */
    	public static final int setting_dialog_option_area_height=0x7f0507fa;
    	public static final int setting_dialog_up_button_top=0x7f0507fb;
    	public static final int setting_dialog_up_button_width=0x7f0507fc;
    	public static final int setting_text_size_dialog_start=0x7f0507fd;
    }
}
