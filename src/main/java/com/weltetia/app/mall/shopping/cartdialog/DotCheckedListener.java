/*
 * Keeps at most one checked package per sku key: checking a box unchecks the previous box for that
 * key, notifies the callback and records the new dot and box in the dialog's two maps, while
 * unchecking clears both entries and notifies with null. Either way a statistics event is sent
 * first and the dialog state is refreshed last.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.common.entity.cart.yanbao.YanBaoDot;
import com.weltetia.corelib.utils.Log;

/**
 * 套餐选中类
 *
 */
final class DotCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final CartYanBaoDialog.DotItemHolder itemHolder;
	final YanBaoDot dot;
	final String skuKey;
	final CartYanBaoDialog.DotSelectListener callback;

	DotCheckedListener(CartYanBaoDialog.DotItemHolder itemHolder, YanBaoDot dot, String skuKey, CartYanBaoDialog.DotSelectListener callback)
	{
		this.itemHolder = itemHolder;
		this.dot = dot;
		this.skuKey = skuKey;
		this.callback = callback;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (Log.D) {
			Log.d("CartYBDialog", " onCheckedChanged---> isChecked \uff1a " + isChecked);
		}
		ShoppingCartUtil.sendMta(itemHolder.dialog.mContext, "Shopcart_ExtendedService_ServiceProduct", dot.getId(), itemHolder.dialog.mContext, "");

		if (isChecked)
		{
			// The old box is cleared before the puts below, so the new dot and box replace it
			// under the same key.
			CheckBox lastBtn = itemHolder.dialog.selectedBoxes.get(skuKey);
			if (lastBtn != null)
			{
				lastBtn.setChecked(false);
				itemHolder.dialog.selectedDots.remove(skuKey);
				itemHolder.dialog.selectedBoxes.remove(skuKey);
			}

			if (callback != null)
			{
				callback.onDotSelected(dot);
			}

			itemHolder.dialog.selectedDots.put(skuKey, dot);
			itemHolder.dialog.selectedBoxes.put(skuKey, itemHolder.checkBox);
		}
		else
		{
			itemHolder.dialog.selectedDots.remove(skuKey);
			itemHolder.dialog.selectedBoxes.remove(skuKey);
			if (callback != null)
			{
				callback.onDotSelected(null);
			}
		}

		itemHolder.dialog.refreshState();
	}
}
