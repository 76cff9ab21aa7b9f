package com.weltetia.common.sample.jshop.utils;

import android.app.Activity;
import android.view.View;

/**
 * Where the activity's title bar ends, in window pixels: the bottom of the bar that holds the
 * title text, or 0 when the screen has none.
 */
public final class ImageUrlUtil {

	public static int getTitleBarHeight(Activity activity) {
		View titleText = activity.findViewById(com.weltetia.app.pay.R.id.titleText);
		if (titleText == null || !(titleText.getParent() instanceof View)) {
			return 0;
		}
		View titleBar = (View) titleText.getParent();
		int[] location = new int[2];
		titleBar.getLocationInWindow(location);
		return location[1] + titleBar.getHeight();
	}
}
