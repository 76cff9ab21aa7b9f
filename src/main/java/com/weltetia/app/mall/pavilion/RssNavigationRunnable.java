/*
 * Runnable that records a click event and then starts PavilionRssActivity, reaching the list
 * activity through the listener that created it.
 */
package com.weltetia.app.mall.pavilion;

import android.content.Intent;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/** 此类有2个功能：
 1.统计行为 2.从Activity进到RssActivity
 */

final class RssNavigationRunnable implements Runnable
{
	final RssButtonClickListener owner;

	RssNavigationRunnable(RssButtonClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		JDMtaUtils.onClick(owner.activity, "ThemeStreet_HomeCustom", PavilionListActivity.class.getName());
		
		// The Intent is built from the list activity's mContext field.
		Intent intent = new Intent(owner.activity.mContext, PavilionRssActivity.class);
		owner.activity.startActivity(intent);
	}
}
