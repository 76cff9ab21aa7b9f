package com.weltetia.common;

public final class R {
	
	public static final class color {

		public static final int black=0x7f06004c;
		
		public static final int transparent;
	
			public static final int button_a_font_color=0x7f06001f;
			public static final int button_b_font_color=0x7f060031;
			public static final int button_c_font_color=0x7f060032;
			public static final int button_d_font_color=0x7f060033;
			public static final int button_e_font_color=0x7f060034;
			public static final int button_f_font_color=0x7f060035;
			public static final int button_g_font_color=0x7f060036;
			
			public static final int button_o_font_color=0x7f060037;
			public static final int button_p_font_color=0x7f060038;
			public static final int button_r_font_color;
			public static final int button_s_font_color=0x7f06003a;
			public static final int button_t_font_color=0x7f06003b;
			public static final int button_u_font_color=0x7f06003c;
			public static final int button_v_font_color=0x7f06003d;
			
			public static final int button_w_font_color=0x7f06003f;
			public static final int button_y_font_color=0x7f060040;
			public static final int button_z_font_color=0x7f06004b;
			
			public static final int button_dialog_neg_font_color;
			
			public static final int button_dialog_neg_01_solid=0x7f060065;
			public static final int button_dialog_neg_02_solid=0x7f060066;
			public static final int button_dialog_neg_03_solid=0x7f060067;
			
			public static final int button_dialog_pos_01_solid=0x7f060068;
			public static final int button_dialog_pos_02_solid=0x7f060069;
			
			public static final int button_d_01_solid=0x7f06005f;
			public static final int button_d_01_stroke=0x7f060060;
			public static final int button_d_02_solid=0x7f060061;
			public static final int button_d_02_stroke=0x7f060062;
			public static final int button_d_03_solid=0x7f060063;
			public static final int button_d_03_stroke=0x7f060064;
			
			public static final int button_e_01_solid=0x7f06006a;
			public static final int button_e_02_solid=0x7f06006b;
			public static final int button_e_03_solid=0x7f06006c;
			public static final int button_e_03_stroke=0x7f06006d;
			public static final int button_e_stroke=0x7f06006e;
			
			public static final int button_f_01_solid=0x7f06006f;
			public static final int button_f_01_stroke=0x7f060070;
			public static final int button_f_02_solid=0x7f060071;
			public static final int button_f_02_stroke=0x7f060072;
			public static final int button_f_03_solid=0x7f060073;
			public static final int button_f_03_stroke=0x7f060074;
			
			public static final int button_g_01_solid=0x7f060075;
			public static final int button_g_01_stroke=0x7f060076;
			public static final int button_g_02_solid=0x7f060077;
			public static final int button_g_02_stroke=0x7f060078;
			public static final int button_g_03_solid=0x7f060079;
			public static final int button_g_03_stroke=0x7f06007a;
			
			public static final int button_o_01_solid=0x7f06007b;
			public static final int button_o_01_stroke=0x7f06007c;
			public static final int button_o_02_solid=0x7f06007d;
			public static final int button_o_02_stroke=0x7f06007e;
			public static final int button_o_03_solid=0x7f06007f;
			public static final int button_o_03_stroke=0x7f060080;
			
			public static final int button_p_01_solid=0x7f060081;
			public static final int button_p_02_solid=0x7f060082;
			public static final int button_p_stroke=0x7f060083;
			
			public static final int button_r_01_solid=0x7f060084;
			public static final int button_r_02_solid=0x7f060085;
			public static final int button_r_03_solid=0x7f060086;
			public static final int button_r_03_stroke=0x7f060087;
			
			public static final int button_a_01_solid=0x7f060050;
			public static final int button_a_02_solid=0x7f060051;
			public static final int button_a_03_solid=0x7f060052;	
			public static final int button_a_03_stroke=0x7f060053;
			public static final int button_a_stroke=0x7f060054;
			
			public static final int button_s_01_solid=0x7f060088;
			public static final int button_s_02_solid=0x7f060089;
			public static final int button_s_03_solid=0x7f06008a;
			
			public static final int button_b_01_solid=0x7f060055;
			public static final int button_b_02_solid=0x7f060056;
			public static final int button_b_03_solid=0x7f060057;
			public static final int button_b_04_solid=0x7f060058;
			
			public static final int button_t_01_solid=0x7f06008b;
			public static final int button_t_01_stroke=0x7f06008c;
			public static final int button_t_02_solid=0x7f06008d;
			public static final int button_t_02_stroke=0x7f06008e;
			public static final int button_t_03_solid=0x7f06008f;
			public static final int button_t_03_stroke=0x7f060090;
			
			public static final int button_u_01_solid=0x7f060091;
			public static final int button_u_01_stroke=0x7f060092;
			public static final int button_u_02_solid=0x7f060093;
			public static final int button_u_02_stroke=0x7f060094;
			
			public static final int button_v_02_solid=0x7f060095;
			public static final int button_v_03_solid=0x7f060096;
			
			public static final int button_c_01_solid=0x7f060059;
			public static final int button_c_01_stroke=0x7f06005a;
			public static final int button_c_02_solid=0x7f06005b;
			public static final int button_c_02_stroke=0x7f06005c;
			public static final int button_c_03_solid=0x7f06005d;
			public static final int button_c_03_stroke=0x7f06005e;
			
			public static final int button_y_01_solid=0x7f060097;
			public static final int button_y_01_stroke=0x7f060098;
			public static final int button_y_02_solid=0x7f060099;
			public static final int button_y_02_stroke=0x7f06009a;
			public static final int button_y_03_solid=0x7f06009b;
			public static final int button_y_03_stroke=0x7f06009c;
			public static final int button_y_04_solid=0x7f06009d;
			public static final int button_y_04_stroke=0x7f06009e;
			
			public static final int button_z_02_stroke=0x7f0600a0;
			public static final int button_z_01_stroke=0x7f06009f;
			public static final int button_z_solid=0x7f0600a1;
		
		public static final int lib_photo_bt_text_color=0x7f060021;
		public static final int common_title_right_textview_color=0x7f060020;
		
		public static final int product_detail_image_page_textcolor=0x7f06001d;
		
		public static final int white;
		public static final int slide_prompt_bg;
		
		public static final int webview_deliver_nav;
		public static final int pd_black_25 = 0x7f06014f;
		public static final int pd_black_45 = 0x7f060150;
		public static final int pd_black_68 = 0x7f060151;
		public static final int pd_btn_gray = 0x7f060152;
		public static final int pd_gray = 0x7f060153;
		public static final int pd_red = 0x7f060154;
		
		public static final int rvc_a0a0a0 = 0x7f060155;
		
		public static final int common_title_text_color=0x7f060018;
		
		public static final int common_textview_bg_color;
		
		public static final int delivery_service_button_normal_color = 0x7f06014e;
		public static final int recommend_bg_color;
		
		public static final int c_000000 = 0x7f0600a2;
		public static final int c_00000000 = 0x7f0600a3;
		public static final int c_009FD6 = 0x7f0600a4;
		public static final int c_00FFFFFF = 0x7f0600a5;
		public static final int c_04CBB7 = 0x7f06016a;
		public static final int c_070707 = 0x7f060157;
		public static final int c_0778f5 = 0x7f06016d;
		public static final int c_1181FC = 0x7f0600a6;
		public static final int c_181818 = 0x7f0600a7;
		public static final int c_193A44 = 0x7f0600a8;
		public static final int c_1A000000 = 0x7f0600a9;
		public static final int c_1A1A1A = 0x7f0600aa;
		public static final int c_1A68BC;
		public static final int c_202020 = 0x7f0600ab;
		public static final int c_222222 = 0x7f0600ac;
		public static final int c_231815 = 0x7f0600ad;
		public static final int c_232323 = 0x7f06015f;
		public static final int c_232326;
		public static final int c_252525;
		public static final int c_262626 = 0x7f0600ae;
		public static final int c_262629 = 0x7f06004f;
		public static final int c_27CA69 = 0x7f060159;
		public static final int c_2DBBFC = 0x7f0600af;
		public static final int c_2F2F2F = 0x7f0600b0;
		public static final int c_33000000 = 0x7f0600b1;
		public static final int c_333333 = 0x7f0600b2;
		public static final int c_373737 = 0x7f0600b3;
		public static final int c_383C43 = 0x7f0600b4;
		public static final int c_3A3A3A = 0x7f0600b5;
		public static final int c_41413F = 0x7f0600b6;
		public static final int c_414141 = 0x7f0600b7;
		public static final int c_434343 = 0x7f06015a;
		public static final int c_444A4D = 0x7f0600b8;
		public static final int c_44A0F5 = 0x7f0600b9;
		public static final int c_474646 = 0x7f0600ba;
		public static final int c_47B0DA = 0x7f060047;
		public static final int c_4A4A4A = 0x7f060173;
		public static final int c_4C9AFA = 0x7f060025;
		public static final int c_4D4D4D = 0x7f060024;
		public static final int c_4FD88A = 0x7f0600bb;
		public static final int c_51545A = 0x7f0600bc;
		public static final int c_51A776 = 0x7f0600bd;
		public static final int c_525252 = 0x7f0600be;
		public static final int c_52B948 = 0x7f0600bf;
		public static final int c_555555 = 0x7f0600c0;
		public static final int c_585859 = 0x7f0600c1;
		public static final int c_5B80AD = 0x7f0600c2;
		public static final int c_5F9BD5 = 0x7f060160;
		public static final int c_62A4F5 = 0x7f0600c3;
		public static final int c_65666E = 0x7f0600c4;
		public static final int c_656D78 = 0x7f0600c5;
		public static final int c_666666 = 0x7f0600c6;
		public static final int c_6668CB = 0x7f0600c7;
		public static final int c_6679b3 = 0x7f0600c8;
		public static final int c_684414 = 0x7f0600c9;
		public static final int c_686868;
		public static final int c_6A77B6 = 0x7f060002;
		public static final int c_6D6D6E = 0x7f0600ca;
		public static final int c_6E6F6F = 0x7f0600cb;
		public static final int c_6F6F6F = 0x7f0600cc;
		public static final int c_707275 = 0x7f060003;
		public static final int c_747474 = 0x7f0600cd;
		public static final int c_7D7D7 = 0x7f060004;
		public static final int c_7D7D7D = 0x7f060174;
		public static final int c_7F7F7F = 0x7f0600ce;
		public static final int c_7f000000 = 0x7f060175;
		public static final int c_808080 = 0x7f0600cf;
		public static final int c_80F23030 = 0x7f0600d0;
		public static final int c_81838E = 0x7f060190;
		public static final int c_81838e = 0x7f060029;
		public static final int c_848689;
		public static final int c_858585 = 0x7f0600d1;
		public static final int c_863077 = 0x7f0600d2;
		public static final int c_868489 = 0x7f0600d3;
		public static final int c_868686 = 0x7f0600d4;
		public static final int c_8783E5 = 0x7f0600d5;
		public static final int c_878787 = 0x7f06016e;
		public static final int c_888888 = 0x7f0600d6;
		public static final int c_898989 = 0x7f0600d7;
		public static final int c_8B8B8B = 0x7f0600d8;
		public static final int c_8D8274 = 0x7f0600d9;
		public static final int c_8F000000 = 0x7f0600da;
		public static final int c_8F9195 = 0x7f0600db;
		public static final int c_8f9195 = 0x7f060191;
		public static final int c_909090 = 0x7f0600dc;
		public static final int c_919296 = 0x7f0600dd;
		public static final int c_939393 = 0x7f0600de;
		public static final int c_96000000 = 0x7f060006;
		public static final int c_968383 = 0x7f0600df;
		public static final int c_969696 = 0x7f0600e0;
		public static final int c_979797 = 0x7f0600e1;
		public static final int c_989898 = 0x7f0600e2;
		public static final int c_99000000 = 0x7f0600e3;
		public static final int c_999999 = 0x7f060007;
		public static final int c_99FFFFFF = 0x7f0600e4;
		public static final int c_9A9A9A = 0x7f0600e5;
		public static final int c_9B9B9B = 0x7f06016b;
		public static final int c_A0A0A0 = 0x7f0600e6;
		public static final int c_A2A2A2 = 0x7f0600e7;
		public static final int c_A5A5A5 = 0x7f060161;
		public static final int c_A83A3A = 0x7f0600e8;
		public static final int c_AAAAAA = 0x7f0600e9;
		public static final int c_ADA39B = 0x7f0600ea;
		public static final int c_ADADAD = 0x7f060008;
		public static final int c_B2000000 = 0x7f0600eb;
		public static final int c_B4B5B7 = 0x7f0600ec;
		public static final int c_B6B6B6 = 0x7f0600ed;
		public static final int c_B7B7B7 = 0x7f0600ee;
		public static final int c_BABABA = 0x7f0600ef;
		public static final int c_BDBDBD = 0x7f060009;
		public static final int c_BDC9E8 = 0x7f0600f0;
		public static final int c_BFBFBF;
		public static final int c_C0252525 = 0x7f0600f1;
		public static final int c_C3C3C3 = 0x7f0600f2;
		public static final int c_C3C5C9 = 0x7f060041;
		public static final int c_C6C6C6 = 0x7f0600f3;
		public static final int c_C7C7C7 = 0x7f06000b;
		public static final int c_C8C8C9 = 0x7f060049;
		public static final int c_C93641 = 0x7f0600f4;
		public static final int c_CACACA = 0x7f0600f5;
		public static final int c_CB3944 = 0x7f0600f6;
		public static final int c_CBCBCB = 0x7f060046;
		public static final int c_CC000000 = 0x7f0600f7;
		public static final int c_CC252525 = 0x7f0600f8;
		public static final int c_CC999999 = 0x7f0600f9;
		public static final int c_CCCACA = 0x7f0600fa;
		public static final int c_CCCCCC = 0x7f0600fb;
		public static final int c_CCFFFFFF = 0x7f060176;
		public static final int c_CE1919 = 0x7f0600fc;
		public static final int c_CE2525 = 0x7f0600fd;
		public static final int c_CECECE;
		public static final int c_D0B7FF = 0x7f0600fe;
		public static final int c_D4BC77 = 0x7f0600ff;
		public static final int c_D7D7D7 = 0x7f06000c;
		public static final int c_D8D8D8 = 0x7f060100;
		public static final int c_D8D9D9 = 0x7f060101;
		public static final int c_D8F3FF = 0x7f060102;
		public static final int c_D9D9D9 = 0x7f06002d;
		public static final int c_DB2929 = 0x7f060103;
		public static final int c_DCDCDC = 0x7f06000d;
		public static final int c_DCEFE3 = 0x7f060104;
		public static final int c_DDDDDD = 0x7f060162;
		public static final int c_DEDEDE = 0x7f060105;
		public static final int c_E0000000 = 0x7f060106;
		public static final int c_E0E0E0 = 0x7f06000e;
		public static final int c_E1E1E1 = 0x7f06000f;
		public static final int c_E2E2E2 = 0x7f060107;
		public static final int c_E3E3E3 = 0x7f060108;
		public static final int c_E3E5E9 = 0x7f060026;
		public static final int c_E4393C = 0x7f060109;
		public static final int c_E44143 = 0x7f06010a;
		public static final int c_E4E4E4 = 0x7f06010b;
		public static final int c_E5AA0C = 0x7f06010c;
		public static final int c_E5E5E5 = 0x7f06010d;
		public static final int c_E62D2C37 = 0x7f06010e;
		public static final int c_E6E6E6 = 0x7f06010f;
		public static final int c_E76E69 = 0x7f060110;
		public static final int c_E8CD79 = 0x7f060111;
		public static final int c_E8D5B0 = 0x7f060112;
		public static final int c_E8E8E8 = 0x7f060113;
		public static final int c_E9321F = 0x7f060010;
		public static final int c_E9E9E9 = 0x7f060114;
		public static final int c_EAEAEA = 0x7f060163;
		public static final int c_EAEDF1 = 0x7f060115;
		public static final int c_EC3838 = 0x7f06002a;
		public static final int c_EC5541 = 0x7f060116;
		public static final int c_ECECEC = 0x7f060042;
		public static final int c_ECFFF9 = 0x7f060117;
		public static final int c_EDEDED = 0x7f060011;
		public static final int c_EEEEEE = 0x7f060118;
		public static final int c_EEF0F4 = 0x7f060119;
		public static final int c_EFEFEF = 0x7f06011a;
		public static final int c_F02B2B = 0x7f060044;
		public static final int c_F0A300 = 0x7f06011b;
		public static final int c_F0D288 = 0x7f06011c;
		public static final int c_F0D9B4 = 0x7f06011d;
		public static final int c_F0F0F0 = 0x7f06011e;
		public static final int c_F0F2F5 = 0x7f060048;
		public static final int c_F15252 = 0x7f06011f;
		public static final int c_F15353 = 0x7f060012;
		public static final int c_F15453 = 0x7f06016c;
		public static final int c_F1F1F1 = 0x7f060120;
		public static final int c_F1F2F3 = 0x7f060121;
		public static final int c_F1F2F6 = 0x7f060164;
		public static final int c_F2302F = 0x7f060122;
		public static final int c_F23030;
		public static final int c_F24B48 = 0x7f060123;
		public static final int c_F2DAAC = 0x7f060124;
		public static final int c_F2F2F2 = 0x7f060165;
		public static final int c_F37664 = 0x7f060166;
		public static final int c_F3AE45 = 0x7f060125;
		public static final int c_F3EBEA = 0x7f060126;
		public static final int c_F3F3F3 = 0x7f060127;
		public static final int c_F3F4F6 = 0x7f060128;
		public static final int c_F3F5F7 = 0x7f060013;
		public static final int c_F42528 = 0x7f06016f;
		public static final int c_F44764 = 0x7f060014;
		public static final int c_F46464 = 0x7f060129;
		public static final int c_F4F5F7 = 0x7f060171;
		public static final int c_F57B84 = 0x7f06012a;
		public static final int c_F5A623 = 0x7f060170;
		public static final int c_F5F5F5 = 0x7f06012b;
		public static final int c_F5F7FA = 0x7f06012c;
		public static final int c_F68484 = 0x7f06002e;
		public static final int c_F6F6F6 = 0x7f06012d;
		public static final int c_F76D6D = 0x7f06012e;
		public static final int c_F77F7A = 0x7f06012f;
		public static final int c_F7F7F7 = 0x7f060130;
		public static final int c_F8F5F2 = 0x7f060131;
		public static final int c_F8F6F6 = 0x7f060132;
		public static final int c_F8F8F8 = 0x7f060015;
		public static final int c_F9F9F9 = 0x7f060133;
		public static final int c_FA5555 = 0x7f060134;
		public static final int c_FAFAFA = 0x7f060135;
		public static final int c_FB2020 = 0x7f060136;
		public static final int c_FB5E5E = 0x7f060137;
		public static final int c_FBC0C0;
		public static final int c_FBECEA = 0x7f060138;
		public static final int c_FBFBFB = 0x7f060139;
		public static final int c_FBFCFF = 0x7f06013a;
		public static final int c_FCC9C9 = 0x7f06002f;
		public static final int c_FCF5E7 = 0x7f06013b;
		public static final int c_FDBC24 = 0x7f06013c;
		public static final int c_FDF5E7 = 0x7f06013d;
		public static final int c_FE1026 = 0x7f06013e;
		public static final int c_FE9600 = 0x7f06013f;
		public static final int c_FF0000 = 0x7f060140;
		public static final int c_FF0017 = 0x7f060141;
		public static final int c_FF1111 = 0x7f060142;
		public static final int c_FF5252 = 0x7f060143;
		public static final int c_FF7272 = 0x7f060144;
		public static final int c_FF8382 = 0x7f060167;
		public static final int c_FF8400 = 0x7f060145;
		public static final int c_FFB70B = 0x7f060146;
		public static final int c_FFE2E2 = 0x7f060168;
		public static final int c_FFE9EE = 0x7f060147;
		public static final int c_FFEAEE = 0x7f060148;
		public static final int c_FFEC4C = 0x7f060149;
		public static final int c_FFEEEE = 0x7f060172;
		public static final int c_FFF276 = 0x7f06014a;
		public static final int c_FFF6E9 = 0x7f06014b;
		public static final int c_FFF9F9 = 0x7f06014c;
		public static final int c_FFFAF3 = 0x7f06014d;
		public static final int c_FFFFFF = 0x7f060016;
		public static final int c_bfbfbf = 0x7f060192;
		public static final int c_e0000000 = 0x7f060194;
		public static final int c_e18e0c = 0x7f060169;
		public static final int c_e3e5e9 = 0x7f060195;
		public static final int c_e8d5b1 = 0x7f06015b;
		public static final int c_ec7307 = 0x7f06015c;
		public static final int c_efe6de = 0x7f06015d;
		public static final int c_efefef = 0x7f060196;
		public static final int c_f0f2f5 = 0x7f060197;
		public static final int c_f15353 = 0x7f060198;
		public static final int c_f23030 = 0x7f060199;
		public static final int c_fdbc24 = 0x7f06019a;
		public static final int c_fff3dc = 0x7f06015e;
		public static final int c_ffffff = 0x7f06019b;
		
		public static final int catalyst_redbox_background = 0x7f06004d;
		public static final int font_ba_01 = 0x7f060019;
		public static final int font_ba_02 = 0x7f06001a;
		public static final int font_ba_03 = 0x7f06001b;
		public static final int font_ba_04 = 0x7f06001c;
		public static final int font_ba_05 = 0x7f060022;
		public static final int font_ba_06 = 0x7f060023;
		public static final int font_ba_07 = 0x7f060030;
		public static final int update_dialog_bg = 0x7f06004e;
		
		// Assigned at class initialization rather than as compile-time constants.
		static {
			button_dialog_neg_font_color = 0x7f06003e;
			button_r_font_color = 0x7f060039;
			c_1A68BC = 0x7f060158;
			c_232326 = 0x7f06002c;
			c_252525 = 0x7f060000;
			c_686868 = 0x7f060001;
			c_848689 = 0x7f060005;
			c_BFBFBF = 0x7f06000a;
			c_CECECE = 0x7f060045;
			c_F23030 = 0x7f060027;
			c_FBC0C0 = 0x7f060043;
			common_textview_bg_color = 0x7f060017;
			recommend_bg_color = 0x7f06004a;
			slide_prompt_bg = 0x7f06002b;
			transparent = 0x7f060028;
			webview_deliver_nav = 0x7f060156;
			white = 0x7f06001e;
		}
		
	}

}
