/*
 * Sends the tapped shop back as a broadcast and then calls SelectAddressFragment's back(). The
 * ThirdShop at the tapped position of shopList rides as the thirdShop extra of an Intent whose
 * action is PerformanceOrderConfirmFragment.
 */
package com.weltetia.common.movie.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.movie.models.ThirdShop;

final class ThirdShopItemClickListener implements AdapterView.OnItemClickListener {
	final SelectAddressFragment fragment;

	ThirdShopItemClickListener(SelectAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent("PerformanceOrderConfirmFragment");
		ThirdShop shop = (ThirdShop) this.fragment.shopList.get(position);
		intent.putExtra("thirdShop", shop);
		this.fragment.mContext.sendBroadcast(intent);
		this.fragment.back();
	}
}
