/*
 * Applies the new-arrival sort: sets type 2 and mode 13, closes the popup, relabels the sort tab,
 * reloads follows for the current category through reloadFollows and sends tracking.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JShopMineActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class NewArrivalSortClickListener implements View.OnClickListener
{
	final JShopMyFragment	fragment;

	NewArrivalSortClickListener(JShopMyFragment fragment1)
	{
		fragment = fragment1;
	}

	@Override
	public final void onClick(View v)
	{
		// Must come before dismiss, whose listener reads sortType to choose the tab.
		fragment.sortType = 2;
		if (fragment.sortPopupWindow != null)
			fragment.sortPopupWindow.dismiss();
		fragment.sortDefaultText.setText(R.string.shop_popup_view_item_2);
		fragment.sortMode = 13;
		JShopMyFragment.reloadFollows(fragment, fragment.categoryId);
		JDMtaUtils.sendCommonData(fragment.activity, "MyFollowShop_SortTab", "上新优先", "", fragment.activity, "",
				JShopMineActivity.class.getName(), "", "MyFollow_Main", "");
	}
}
