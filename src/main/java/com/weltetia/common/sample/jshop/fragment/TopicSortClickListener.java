/*
 * Applies the topic-first sort: sets type 3 and mode 14, closes the popup, relabels the sort tab,
 * reloads follows for the current category through reloadFollows and sends tracking.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JShopMineActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TopicSortClickListener implements View.OnClickListener
{
	final JShopMyFragment	fragment;

	TopicSortClickListener(JShopMyFragment fragment1)
	{
		fragment = fragment1;
	}

	@Override
	public final void onClick(View v)
	{
		// Set before dismiss so the dismiss listener already sees type 3 and selects tab 10.
		fragment.sortType = 3;
		if (fragment.sortPopupWindow != null)
			fragment.sortPopupWindow.dismiss();
		fragment.sortDefaultText.setText(R.string.shop_popup_view_item_3);
		fragment.sortMode = 14;
		JShopMyFragment.reloadFollows(fragment, fragment.categoryId);
		JDMtaUtils.sendCommonData(fragment.activity, "MyFollowShop_SortTab", "专题优先", "", fragment.activity, "",
				JShopMineActivity.class.getName(), "", "MyFollow_Main", "");
	}
}
