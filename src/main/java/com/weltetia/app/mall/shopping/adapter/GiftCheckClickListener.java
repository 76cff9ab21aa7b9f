/*
 * Handles a tap on a gift cell's check area in RaiseUpGiftAdapter. A gift with a non-empty message
 * only toasts that message. Otherwise the checkbox is toggled and the presenter's selected-gift
 * list is updated. Unchecking removes the entry with the same SKU id, and checking adds the gift
 * while the count is below the presenter's maximum. At the limit, a maximum above 1 reverts the
 * check and may toast a hint, while a maximum of 1 replaces the current selection. Each accepted
 * change is reported to statistics before the gift view and the adapter are refreshed.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartStatistics;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.Iterator;

final class GiftCheckClickListener implements View.OnClickListener
{
	final RaiseUpGiftAdapter adapter;
	final RaiseUpGiftAdapter.GiftViewHolder holder;
	GiftCheckClickListener(RaiseUpGiftAdapter.GiftViewHolder holder, RaiseUpGiftAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view)
	{
		// The gift comes from the root view's tag, which RaiseUpGiftAdapter.getView sets on each
		// bind.
		CartResponseGift gift = (CartResponseGift)holder.rootView.getTag();
		if (!TextUtils.isEmpty(gift.getGiftMsg()))
		{
			ToastUtils.shortToast(gift.getGiftMsg());
		} else
		{
			// The click lands on the separate check area, so the checkbox is toggled here by hand.
			if (!holder.checkBox.isChecked())
			{
				holder.checkBox.setChecked(true);
			} else
			{
				holder.checkBox.setChecked(false);
			}
			boolean flag = holder.checkBox.isChecked();
			boolean flag1;
			// flag1 means the selection still has room, for example 2 selected with a maximum of
			// 3. It is also true whenever the box was just unchecked.
			if (!flag || adapter.presenter.getSelectedGiftCount() < adapter.presenter.getMaxSelectCount())
				flag1 = true;
			else
				flag1 = false;
			// True for every uncheck and for each check below the limit.
			if (!flag || flag1)
			{
				if (Log.D)
				{
					Log.d("PackSkuView", (new StringBuilder()).append(" onItemSelected -->> recommend : ").append(gift).toString());
					Log.d("PackSkuView", (new StringBuilder()).append(" onItemSelected -->> checked : ").append(flag).toString());
				}
				if (!flag)
				{
					CartStatistics.sendMta(adapter.mContext, "Shopcart_PresentDelete", (new StringBuilder()).append(gift.getSkuId()).append("_").append(adapter.presenter.getTip()).toString(), adapter.mContext, "");
					CartResponseGift cartresponsegift = null;
					// The entry is matched by SKU id rather than object identity, and only the
					// first match is removed.
					Iterator<CartResponseGift> iterator = adapter.presenter.getSelectedGifts().iterator();
					do
					{
						if (!iterator.hasNext())
							break;
						CartResponseGift cartresponsegift1 = (CartResponseGift)iterator.next();
						if (cartresponsegift1 != null && cartresponsegift1.getSkuId().equals(gift.getSkuId()))
						{
							cartresponsegift = cartresponsegift1;
							break;
						}
					} while (true);
					if (cartresponsegift != null)
						adapter.presenter.getSelectedGifts().remove(cartresponsegift);
				} else
				{
					CartStatistics.sendMta(adapter.mContext, "Shopcart_Present", (new StringBuilder()).append(gift.getSkuId()).append("_").append(adapter.presenter.getTip()).toString(), adapter.mContext, "");
					adapter.presenter.getSelectedGifts().add(gift);
				}
				if (Log.D)
					Log.d("PackSkuView", (new StringBuilder()).append(" onItemSelected -->> size : ").append(adapter.presenter.getSelectedGifts().size()).toString());
				// The gift view is refreshed first, then the grid is redrawn so every checkbox is
				// recomputed from the selection.
				adapter.presenter.getGiftView().refresh();
				adapter.notifyDataSetChanged();
			} else
			{
				// Reached only when the box was just checked while the selection is already full.
				if (adapter.presenter.getMaxSelectCount() > 1)
				{
					// The hint appears only while the gift view, cast to Dialog, is showing and
					// isRepeatClick is false.
					if (((Dialog)adapter.presenter.getGiftView()).isShowing() && !adapter.presenter.isRepeatClick())
					{
						String repeatClickHint = null;
						if (adapter.presenter.getMode() == 0) { // 普通加价购模式
							repeatClickHint = adapter.mContext.getString(R.string.raising_up_hint_choose_max, adapter.presenter.getMaxSelectCount());
						}else{
							repeatClickHint = adapter.mContext.getString(R.string.raising_up_hint_buy_max, adapter.presenter.getMaxSelectCount());
						}
						
						ToastUtils.showToastY(repeatClickHint);
					}
					// Undoes the toggle so the box matches the unchanged selection.
					holder.checkBox.setChecked(false);
				} else
					if (adapter.presenter.getMaxSelectCount() == 1)
					{
						// 只能选一个时，用当前赠品替换已选的
						adapter.presenter.getSelectedGifts().clear();
						if (Log.D)
						{
							Log.d("PackSkuView", (new StringBuilder()).append(" onItemSelected -->> recommend : ").append(gift).toString());
							Log.d("PackSkuView", (new StringBuilder()).append(" onItemSelected -->> checked : ").append(true).toString());
						}
						CartStatistics.sendMta(adapter.mContext, "Shopcart_Present", (new StringBuilder()).append(gift.getSkuId()).append("_").append(adapter.presenter.getTip()).toString(), adapter.mContext, "");
						// Example: with a maximum of 1 and gift A selected, tapping gift B leaves
						// only B selected.
						adapter.presenter.getSelectedGifts().add(gift);
						if (Log.D)
							Log.d("PackSkuView", (new StringBuilder()).append(" onItemSelected -->> size : ").append(adapter.presenter.getSelectedGifts().size()).toString());
						adapter.presenter.getGiftView().refresh();
						adapter.notifyDataSetChanged();
					}
			}
		}
	}
}
