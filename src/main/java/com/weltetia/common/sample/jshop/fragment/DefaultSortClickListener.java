/*
 * Applies the default sort: sets type 1 and mode 10, closes the popup, relabels the sort tab,
 * fetches follows for the current category and sends a tracking event.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JShopMineActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DefaultSortClickListener implements View.OnClickListener
{
	final JShopMyFragment	fragment;

	DefaultSortClickListener(JShopMyFragment f)
	{
		fragment = f;
	}

	@Override
	public final void onClick(View view)
	{
		// Set before dismiss so the popup's dismiss listener already sees type 1.
		fragment.sortType = 1;
		if (fragment.sortPopupWindow != null)
			fragment.sortPopupWindow.dismiss();
		fragment.sortMode = 10;
		fragment.sortDefaultText.setText(R.string.shop_default);
		fragment.fetchFollows(fragment.categoryId);
		JDMtaUtils.sendCommonData(fragment.activity, "MyFollowShop_SortTab", "默认", "", fragment.activity, "",
				JShopMineActivity.class.getName(), "", "MyFollow_Main", "");
	}
}
