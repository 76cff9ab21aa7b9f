/*
 * One click handler for the sort bar, chosen by view id: back to top, opening or closing the
 * default-sort popup, promotion-first and coupon-first sorts, and the category filter. Other ids
 * do nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JShopMineActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SortMenuClickListener implements View.OnClickListener
{
	final JShopMyFragment	fragment;

	SortMenuClickListener(JShopMyFragment f)
	{
		fragment = f;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.home_to_top:
		{
			if (fragment.shopListView != null)
				fragment.shopListView.setSelection(0);
			break;
		}
		case R.id.shop_sort_default_view:
		{
			// Tapping the default tab while the popup is showing closes it; otherwise the popup
			// opens.
			if (fragment.sortPopupWindow != null && fragment.sortPopupWindow.isShowing())
				fragment.sortPopupWindow.dismiss();
			else
				JShopMyFragment.showSortPopup(fragment);
			break;
		}
		case R.id.shop_sort_promotion_view:
		{
			// Promotion and coupon sorts set mode and type directly (11/4 and 12/5) without the
			// popup, then reload follows for the current category.
			fragment.selectSortTab(11);
			fragment.sortMode = 11;
			fragment.sortType = 4;
			JShopMyFragment.reloadFollows(fragment, fragment.categoryId);
			JDMtaUtils.sendCommonData(fragment.activity, "MyFollowShop_SortTab", "促销优先", "", fragment.activity,
					"", JShopMineActivity.class.getName(), "", "MyFollow_Main", "");
			break;
		}
		case R.id.shop_sort_coupon_view:
		{
			fragment.selectSortTab(12);
			fragment.sortMode = 12;
			fragment.sortType = 5;
			JShopMyFragment.reloadFollows(fragment, fragment.categoryId);
			JDMtaUtils.sendCommonData(fragment.activity, "MyFollowShop_SortTab", "有券优先", "", fragment.activity, "",
					JShopMineActivity.class.getName(), "", "MyFollow_Main", "");
			break;
		}
		case R.id.shop_sort_filter_view:
		{
			// The filter only sends tracking and opens the activity's category filter; sort state
			// is not changed.
			JDMtaUtils.sendCommonData(fragment.activity, "MyFollowShop_Filter", "", "", fragment.activity, "",
					JShopMyFragment.class.getName(), "", "MyFollow_Main", "");
			fragment.activity.showCategoryFilter(fragment.categoryId);
			break;
		}
		default:
			break;
		}
	}
}
