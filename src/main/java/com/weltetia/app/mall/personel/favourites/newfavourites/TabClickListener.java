package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/** The products' and shops' tabs: each opens the other list. */
final class TabClickListener implements View.OnClickListener {
	final FavoProductFragment fragment;
	final FavoShopFragment shopFragment;

	TabClickListener(FavoProductFragment fragment) {
		this.fragment = fragment;
		this.shopFragment = null;
	}

	TabClickListener(FavoShopFragment shopFragment) {
		this.fragment = null;
		this.shopFragment = shopFragment;
	}

	@Override
	public void onClick(View v) {
		if (shopFragment != null) {
			// the shops' own tab is the one shown; the other goes back to the products
			if (v.getId() == R.id.tab_other_text && shopFragment.parentActivity != null) {
				shopFragment.parentActivity.showProducts();
			}
			return;
		}
		if (!fragment.firstSort) {
			// the fragment's own click when it starts
			fragment.firstSort = true;
			return;
		}
		if (v.getId() == R.id.tab_promotion && fragment.hostActivity != null) {
			JDMtaUtils.sendCommonData(fragment.hostActivity, "MyFollow_ShopTab", "", "", FavoProductFragment.class.getName(), "", "", "", "MyFollow_Main", "");
			fragment.hostActivity.showShops();
		}
	}
}
