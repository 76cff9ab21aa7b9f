/*
 * Calls hidePopup whenever the category popup closes, whether by outside touch or an explicit
 * dismiss, so activity state follows the popup.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.widget.PopupWindow;

class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {
	/** 所属的下拉按钮点击监听 */
	final CategoryArrowClickListener owner;

	CategoryPopupDismissListener(CategoryArrowClickListener owner) {
		this.owner = owner;
	}

	/**
	 * popupwindow消失触发事件
	 */
	@Override
	public void onDismiss() {
		owner.activity.hidePopup();
	}
}
