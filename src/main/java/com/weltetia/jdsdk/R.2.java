package com.weltetia.jdsdk;

public final class R {
	public static final class styleable {
		public static final int[] GenericDraweeView = { 2130772007, 2130772008,
				2130772009, 2130772010, 2130772011, 2130772012, 2130772013,
				2130772014, 2130772015, 2130772016, 2130772017, 2130772018,
				2130772019, 2130772020, 2130772021, 2130772022, 2130772023,
				2130772024, 2130772025, 2130772026, 2130772027, 2130772028,
				2130772029, 2130772030, 2130772096 };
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
	}
	
	public static final class string {
		public static final int app_name = 2131230721;
	}
	public static final class layout {
		public static final int jd_common_toast_style_bottom = 2130903061;
		public static final int jd_common_toast_style_center = 2130903062;
	}
	public static final class id {
		public static final int none = 2131165473;
		public static final int center = 2131165477;
		public static final int centerCrop = 2131165490;
		public static final int centerInside = 2131165491;
		public static final int fitCenter = 2131165492;
		public static final int fitEnd = 2131165493;
		public static final int fitStart = 2131165494;
		public static final int fitXY = 2131165495;
		public static final int focusCrop = 2131165496;
		public static final int jd_toast_image = 2131165246;
		public static final int jd_toast_txt = 2131165247;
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
	
	public static final class dimen {
		public static final int jdtoast_max_width = 2131034258;
		public static final int jdtoast_min_width = 2131034259;
	}
	public static final class color {
		public static final int c_FFFFFF = 2131099670;
		public static final int c_96000000 = 2131099654;
	}
	public static final class attr {

		public static final int fadeDuration = 2130772007;
		public static final int viewAspectRatio = 2130772008;
		public static final int placeholderImage = 2130772009;
		public static final int placeholderImageScaleType = 2130772010;
		public static final int retryImage = 2130772011;
		public static final int retryImageScaleType = 2130772012;
		public static final int failureImage = 2130772013;
		public static final int failureImageScaleType = 2130772014;
		public static final int progressBarImage = 2130772015;
		public static final int progressBarImageScaleType = 2130772016;
		public static final int progressBarAutoRotateInterval = 2130772017;
		public static final int actualImageScaleType = 2130772018;
		public static final int backgroundImage = 2130772019;
		public static final int overlayImage = 2130772020;
		public static final int pressedStateOverlayImage = 2130772021;
		public static final int roundAsCircle = 2130772022;
		public static final int roundedCornerRadius = 2130772023;
		public static final int roundTopLeft = 2130772024;
		public static final int roundTopRight = 2130772025;
		public static final int roundBottomRight = 2130772026;
		public static final int roundBottomLeft = 2130772027;
		public static final int roundWithOverlayColor = 2130772028;
		public static final int roundingBorderWidth = 2130772029;
		public static final int roundingBorderColor = 2130772030;
		public static final int roundingBorderPadding = 2130772096;
	}
	public static final class xml {
		public static final int db_tables = 2131427328;
	}

}
