/*
 * Runs after a successful gift request. It removes the tapped gift from the cart's sku list,
 * records its id in the activity's tipsList, and redraws the required gifts list.
 */
package com.weltetia.app.mall.shoppinggift;

import java.util.List;

final class RemoveGiftRunnable implements Runnable{
	final AddGiftCallback parent;

	RemoveGiftRunnable(AddGiftCallback callback) {
		this.parent = callback;
	}

	@Override
	public final void run() {

		List<GiftSkuItem> giftList = parent.parent.activity.cartData.getCartProducts().skuList;
		if (giftList != null && !giftList.isEmpty()){
			GiftSkuItem temp = null;
			// Matches by skuId and takes only the first match, so any later item with the same id
			// stays in the list.
			for (GiftSkuItem giftItem : giftList) {
				if (giftItem.skuId == parent.parent.gift.skuId) {
					temp = giftItem;
					break;
				}
			}
			if (temp != null) {

				giftList.remove(temp);
				// Records the removed sku id in tipsList.
				parent.parent.activity.tipsList.add(String.valueOf(temp.skuId));
			}
		}
		// Runs even when the list is null or empty or no match was found, so the view is always
		// redrawn with the current list.
		parent.parent.activity.showMustGifts(giftList);
	}
}
