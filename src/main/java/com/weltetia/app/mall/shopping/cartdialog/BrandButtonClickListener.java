/*
 * Turns a click on whatever view it is attached to into a click on the holder's brand button, so a
 * larger area behaves like that button.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

/**
 * 品牌按钮点击类
 *
 */
final class BrandButtonClickListener implements View.OnClickListener
{
	final CartYanBaoDialog.YanBaoViewHolder holder;

	BrandButtonClickListener(CartYanBaoDialog.YanBaoViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onClick(View v)
	{
		holder.brandButton.performClick();
	}
}
