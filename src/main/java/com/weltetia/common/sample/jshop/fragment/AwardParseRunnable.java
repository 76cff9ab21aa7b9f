/*
 * Reads the "result" string from the award-summary JSON and uses it to set up the award tabs on
 * JShopMyAwardFragment. It either hides the tabs and shows the empty view, or shows them, marks
 * each missing kind as empty, selects a tab, starts loading its prizes and refreshes the tabs.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class AwardParseRunnable implements Runnable {
	final AwardListener parent;
	final JSONObjectProxy jsonObject;

	AwardParseRunnable(AwardListener paramAwardListener, JSONObjectProxy paramJSONObjectProxy)
	{
		this.parent = paramAwardListener;
		this.jsonObject = paramJSONObjectProxy;
	}
	@Override
	public final void run()
	{
		String str = jsonObject.optString("result");
		// When result is empty or absent, both flags keep whatever values they held before, and
		// the branches below act on those values.
		if (!TextUtils.isEmpty(str))
		{
			// Only containment is checked, so "0,1" sets both flags, "1" sets only hasUsedPrize,
			// and "0" sets only hasCoupon.
			parent.fragment.hasUsedPrize = str.contains("1");
			parent.fragment.hasCoupon = str.contains("0");
		}
		if ((!parent.fragment.hasUsedPrize) && (!parent.fragment.hasCoupon))
		{
			parent.fragment.tabGroup.setVisibility(8);
			parent.fragment.showEmptyView();
		}
		else
		{
			parent.fragment.tabGroup.setVisibility(0);
			if (!parent.fragment.hasCoupon)
				parent.fragment.couponEmpty = true;
			if (!parent.fragment.hasUsedPrize)
				parent.fragment.prizeEmpty = true;
			// hasUsedPrize wins when both are present: "0,1" selects index 0 and loads type 1,
			// while "0" alone selects index 2 and loads type 0.
			if (parent.fragment.hasUsedPrize)
			{
				parent.fragment.selectedIndex = 0;
				parent.fragment.loadPrizes(1);
			}
			else if (parent.fragment.hasCoupon)
			{
				parent.fragment.selectedIndex = 2;
				parent.fragment.loadPrizes(0);
			}
			parent.fragment.refreshTabs();
		}
	}
}
