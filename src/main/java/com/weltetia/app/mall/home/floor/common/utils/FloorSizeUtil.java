package com.weltetia.app.mall.home.floor.common.utils;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Map;

/**
 * 楼层尺寸：楼层按750宽的设计稿标注，按屏幕宽度等比换算成像素。
 */
public class FloorSizeUtil {
	/** 设计稿宽度 */
	public static final int DESIGN_WIDTH = 750;

	public static int screenWidth = DPIUtil.getWidth();
	public static int screenHeight = DPIUtil.getHeight();

	/**
	 * A design length in pixels for this screen: 750 design units span the screen width.
	 */
	public static int scale(float designValue) {
		return (int) (designValue * DPIUtil.getWidth() / DESIGN_WIDTH);
	}

	public static int toPx(float designValue) {
		return scale(designValue);
	}

	public static int toScreenPx(float designValue) {
		return scale(designValue);
	}

	public static int dpToPx(float dp) {
		return DPIUtil.dip2px(dp);
	}

	/**
	 * After a screen change, sets each cached view's size and each cached text size again at the new scale.
	 */
	public static void refreshCachedSizes(Map<View, FloorLayoutSize> layoutSizes, Map<TextView, Integer> textSizes) {
		screenWidth = DPIUtil.getWidth();
		screenHeight = DPIUtil.getHeight();
		for (Map.Entry<View, FloorLayoutSize> entry : layoutSizes.entrySet()) {
			entry.getValue().bindView(entry.getKey());
		}
		for (Map.Entry<TextView, Integer> entry : textSizes.entrySet()) {
			entry.getKey().setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(entry.getValue()));
		}
	}
}
