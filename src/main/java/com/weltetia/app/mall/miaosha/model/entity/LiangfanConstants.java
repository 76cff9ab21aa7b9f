/*
 * Shared helpers and constant groups for the liangfan sale page. getSwitch asks whether a
 * countdown reminder is set for one floor, and parseColor turns a server color string into an int
 * with a fallback. The nested classes hold type codes for the older and newer floor layouts, pixel
 * sizes scaled from a 720-wide design, and fixed string and page values. The FloorValue sizes are
 * computed once, when that class is first loaded. BRAND_DAY_FLOOR_HEIGHT is summed from the two
 * heights declared above it, so those two must stay declared before it.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.graphics.Color;
import android.text.TextUtils;

import com.weltetia.app.mall.miaosha.cache.MiaoShaKeys;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LiangfanConstants {
	/**
	 * Asks JDReminderUtils whether a MIAOSHA reminder exists for startTime. The key is built from
	 * LIANGFAN_COUNTDOWN_KEY with index appended; for example, index 2 gives "liangfan_key2",
	 * which is then passed through MiaoShaKeys.parseCountTimeKey.
	 */
	public static boolean getSwitch(long startTime, int index) {
		return JDReminderUtils.checkReminder(JDReminderUtils.Type.MIAOSHA, startTime, MiaoShaKeys.parseCountTimeKey(CommonValue.LIANGFAN_COUNTDOWN_KEY + index));
	}

	/**
	 * Returns defaultColor for null or empty input and for any string Color.parseColor rejects.
	 * For example, "#FF0000" parses, while "#GG0000" throws, is only logged, and falls back to
	 * defaultColor.
	 */
	public static int parseColor(String colorStr, int defaultColor) {
		if(!TextUtils.isEmpty(colorStr)) {
			try {
				return Color.parseColor(colorStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return defaultColor;
	}

	/**
	 * Type codes for the older floor layout; codes 1 to 4 match the cases listed on
	 * LiangfanFloorEntity.floorType.
	 */
	public static class FloorType {
		public static final int FLOOR_TYPE_BANNER = 1;
		public static final int FLOOR_TYPE_BRAND_DAY = 2;
		public static final int FLOOR_TYPE_PENNY_BUY = 3;
		public static final int FLOOR_TYPE_GOODS = 4;
		public static final int FLOOR_TYPE_COUPON = 301;
		public static final int FLOOR_INNER_TYPE_BANNER = 201;
		public static final int FLOOR_INNER_TYPE_GOODS = 202;
	}
	
	public static class FloorValue {
		public static final int BASE_FLOOR_BASE_MARGIN = DPIUtil.getWidthByDesignValue720(20);
		
		public static final int BRAND_DAY_FLOOR_TOP_IMG_HEIGH = DPIUtil.getWidthByDesignValue720(187);//品牌日头部图片
		public static final int BRAND_DAY_FLOOR_BOTTOM_PRODUCT_HEIGHT = DPIUtil.getWidthByDesignValue720(216);//品牌日内部商品
		public static final int BRAND_DAY_FLOOR_HEIGHT 
		= BRAND_DAY_FLOOR_TOP_IMG_HEIGH
		+ BRAND_DAY_FLOOR_BOTTOM_PRODUCT_HEIGHT
		+ DPIUtil.getWidthByDesignValue720(40);//品牌日内部两边的间距
		
		public static final int TAB_HEIGHT = DPIUtil.getWidthByDesignValue720(96);
		public static final int TAB_WIDTH = DPIUtil.getWidthByDesignValue720(130);
		public static final int TAB_PADDING = DPIUtil.getWidthByDesignValue720(25);
		
		public static final int BASE_FLOOR_TITLE_HEIGHT = DPIUtil.getWidthByDesignValue720(70);
		public static final int BASE_FLOOR_TITLE_IMAGE_WIDTH = DPIUtil.getWidthByDesignValue720(220);
		public static final int BASE_FLOOR_TITLE_IMAGE_HEIGHT = DPIUtil.getWidthByDesignValue720(32);
		public static final int BANNER_FLOOR_IMAGE_HEIGHT = DPIUtil.getWidthByDesignValue720(220);
	}

	public static class CommonValue {
		public static final String LIANGFAN_COUNTDOWN_KEY = "liangfan_key";
		public static final int HEAD_RIGHT_TEXT_SIZE_DP = 12;

		public static final String ONSELL = "true";
		public static final String SOLDOUT = "false";

		public static final int BRANDDAY_JUMP_TYPE_WEB = 0;
		public static final int BRANDDAY_JUMP_TYPE_LOCAL = 1;

		//拉取分会场模块接口参数
		public static final int MIAOSHA_LIANGFAN_PAGE = 1;
		public static final int MIAOSHA_LIANGFAN_BRANDDAY_PAGE = 2;
	}

	/**
	 * Type codes for the newer layout, matched against NewLiangfanFloorEntity.showType in
	 * LiangfanProduct.toList. The Featured values match NewLiangfanFloorEntity.featured and choose
	 * the default title image there.
	 */
	public static class NewLiangfanFloorType {
		//新模块type
		public static final int FLOOR_TYPE_GOOD_SELECTED = 2;
		public static final int FLOOR_TYPE_CAROUSEL = 3;
		public static final int FLOOR_TYPE_TODAY = 4;
		public static final int FLOOR_TYPE_TOMORROW = 5;

		public static final class Featured {
			public static final int FEATURED_BITUN  = 1;//必囤
			public static final int FEATURED_BIGUANG = 2;//必逛
		}
	}
}
