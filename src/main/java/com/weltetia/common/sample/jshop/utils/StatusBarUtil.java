package com.weltetia.common.sample.jshop.utils;

import android.content.Context;
import android.widget.TextView;

import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

/**
 * Screen measures for the shop views: the status bar's height and a text's drawn width.
 */
public class StatusBarUtil {

	public static int getStatusBarHeight(Context context) {
		return UnStatusBarTintUtil.getStatusBarHeight(context);
	}

	/**
	 * Width in pixels of the text drawn in a TextView's default text size.
	 */
	public static float measureTextWidth(Context context, String text) {
		return new TextView(context).getPaint().measureText(text);
	}
}
