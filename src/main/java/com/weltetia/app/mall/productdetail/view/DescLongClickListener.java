/*
 * Long-pressing the product description opens the outer view's popup for it.
 */
package com.weltetia.app.mall.productdetail.view;

import android.view.View;

/**
 * 长按商品描述时弹出菜单
 */
class DescLongClickListener implements View.OnLongClickListener {

	final PDInformationView outer;

	DescLongClickListener(PDInformationView outer) {
		this.outer = outer;
	}

	@Override
	public boolean onLongClick(View v) {
		outer.showPopUp(outer.mDetailDesc);
		// Returning true consumes the long press.
		return true;
	}
}
