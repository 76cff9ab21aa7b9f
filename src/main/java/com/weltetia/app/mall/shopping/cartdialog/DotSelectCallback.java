/*
 * Shows the chosen package's description in the holder, clearing the text when the dot is null or
 * has no description, and stores the dot as the holder's selection, which the brand detail URL
 * reads.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;

import com.weltetia.common.entity.cart.yanbao.YanBaoDot;

/**
 * 套餐选中回调类
 *
 */
final class DotSelectCallback implements CartYanBaoDialog.DotSelectListener
{
	final CartYanBaoDialog.YanBaoViewHolder holder;

	DotSelectCallback(CartYanBaoDialog.YanBaoViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onDotSelected(YanBaoDot dot)
	{
		if (dot != null && !TextUtils.isEmpty(dot.getDesc()))
		{
			holder.descText.setText(dot.getDesc());
		}
		else
		{
			holder.descText.setText("");
		}

		holder.selectedDot = dot;
	}
}
