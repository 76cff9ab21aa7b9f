/*
 * Dismisses the category popup on any touch on the view it is attached to, and returns false so
 * the touch still reaches other handlers.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 用于实现popupwindows点击外部自动消失的方法
 *
 */
class JShopCategoryPopupDismissListener implements View.OnTouchListener {
	
	final JShopCategoryPopupWindow popup;
	
	/**
	 * 构造函数
	 * @param popup JShopCategoryPopupWindow
	 */
	JShopCategoryPopupDismissListener(JShopCategoryPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
		if (popup != null) {
			popup.dismiss();
		}
		return false;
	}
	
}
