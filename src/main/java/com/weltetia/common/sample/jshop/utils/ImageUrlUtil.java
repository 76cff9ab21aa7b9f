package com.weltetia.common.sample.jshop.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;

/**
 * Shop screen measures and marks: where the title bar ends, and the state mark of a live dynamic.
 */
public final class ImageUrlUtil {

	/**
	 * Where the activity's title bar ends, in window pixels: the bottom of the bar that holds the
	 * title text, or 0 when the screen has none.
	 */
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

	/**
	 * A live dynamic's state: the play mark while it is live, the pause mark otherwise, and the
	 * start time only before it begins.
	 */
	public static void showLiveStatus(Activity activity, ImageView statusView, TextView timeView, ActivityInfo2 info) {
		statusView.setVisibility(View.VISIBLE);
		statusView.setImageResource(info.liveStatus == 1 ? com.weltetia.app.mall.R.drawable.icon_live_play
				: com.weltetia.app.mall.R.drawable.icon_live_pause);
		if (info.liveStatus == 0 && !TextUtils.isEmpty(info.liveTime)) {
			timeView.setVisibility(View.VISIBLE);
			timeView.setText(info.liveTime);
		} else {
			timeView.setVisibility(View.GONE);
		}
	}
}
