/*
 * Static pixel sizes for a layout. Each is scaled from a 750-wide design value through
 * FloorSizeUtil.scale, so every field depends on the screen width read when scale runs.
 */
package com.weltetia.app.mall.home.floor.common.dimen;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 按750宽设计稿换算成本屏像素的尺寸表（隐私说明页用），类加载时按当时的屏幕算一次。
 */
public class FloorDimens {
	/**
	 * Raw screen size in pixels, read once. These fields do not change after a rotation or resize
	 * unless they are reassigned.
	 */
	public static int screenWidth = DPIUtil.getWidth();
	public static int screenHeight = DPIUtil.getHeight();
	/** 设计稿的屏高（750x1334）在本屏上的像素 */
	public static int referenceScreenHeight = FloorSizeUtil.scale(1334);

	/**
	 * On a 1080-pixel-wide screen, 8 becomes 11, because 8 * 1080 / 750 = 11.52 and the result is
	 * truncated.
	 */
	public static int cornerRadius = FloorSizeUtil.scale(8);
	public static int spacing = FloorSizeUtil.scale(20);
	public static int smallPadding = FloorSizeUtil.scale(20);
	public static int horizontalPadding = FloorSizeUtil.scale(40);
	public static int contentLeftPadding = FloorSizeUtil.scale(40);
	public static int contentRightPadding = FloorSizeUtil.scale(40);
	public static int itemTextPadding = FloorSizeUtil.scale(24);
	public static int titleTopPadding = FloorSizeUtil.scale(80);
	public static int headHeight = FloorSizeUtil.scale(360);
	public static int iconSize = FloorSizeUtil.scale(64);
	public static int bottomHeight = FloorSizeUtil.scale(200);
	public static int minBottomHeight = FloorSizeUtil.scale(140);

	/**
	 * Text sizes are pixels too, so they must be applied with a pixel unit, not sp. For example,
	 * 40 on a 1080-wide screen gives 57.
	 */
	public static int titleTextSize = FloorSizeUtil.scale(40);
	public static int subtitleTextSize = FloorSizeUtil.scale(28);
	public static int itemTitleTextSize = FloorSizeUtil.scale(30);
	public static int smallTextSize = FloorSizeUtil.scale(24);
}
