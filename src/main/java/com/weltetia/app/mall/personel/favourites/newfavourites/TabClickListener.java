package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/** The products' and shops' tabs: the shops' tab opens the followed shops. */
final class TabClickListener implements View.OnClickListener {
	final FavoProductFragment fragment;

	TabClickListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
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
