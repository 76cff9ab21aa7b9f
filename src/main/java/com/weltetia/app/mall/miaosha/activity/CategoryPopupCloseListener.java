/*
 * Dismisses the category popup when its view is tapped. Any exception while dismissing, such as
 * from a null popup, is only logged.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class CategoryPopupCloseListener implements View.OnClickListener {
	/** 所属的分类数据填充任务 */
	final CategoryDataRunnable owner;

	CategoryPopupCloseListener(CategoryDataRunnable owner) {
		this.owner = owner;
	}

	/**
	 * 根据用户的点击区域，隐藏界面
	 * @param v 区域view
	 */
	@Override
	public void onClick(View v) {
		try {
			owner.activity.popupWindow.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
