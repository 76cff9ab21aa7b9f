/*
 * Consumes every touch on the view it is attached to by returning true, so views underneath never
 * receive it.
 */
package com.weltetia.app.mall.top;

import android.view.MotionEvent;
import android.view.View;

/**
 * 浮在列表上的菜单区域：触摸不再传给下面的列表
 */
final class TabTouchListener implements View.OnTouchListener {

	TabTouchListener(TopActivity activity) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
