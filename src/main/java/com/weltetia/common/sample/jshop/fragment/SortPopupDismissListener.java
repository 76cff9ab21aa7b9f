/*
 * When the sort popup closes, selects tab 10 if sortType is 1, 2 or 3, the values the default,
 * new-arrival and topic handlers set, and always rotates the arrow icon back.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.PopupWindow;

final class SortPopupDismissListener implements PopupWindow.OnDismissListener
{
	final JShopMyFragment	fragment;

	SortPopupDismissListener(JShopMyFragment f)
	{
		fragment = f;
	}

	@Override
	public final void onDismiss()
	{
		if ((fragment.sortType == 1) || (fragment.sortType == 2) || (fragment.sortType == 3))
			fragment.selectSortTab(10);
		JShopMyFragment.rotateArrowBack(fragment, fragment.sortDefaultIcon);
	}
}
