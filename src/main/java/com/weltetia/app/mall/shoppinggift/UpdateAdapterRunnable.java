/*
 * Installs a prepared adapter on the gift ViewPager when run. It sets the adapter, returns to the
 * first page, and shows both the pager and its indicator layout.
 */
package com.weltetia.app.mall.shoppinggift;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.corelib.utils.Log;

final class UpdateAdapterRunnable implements Runnable{
	final GiftShoppingActivity activity;
	final ViewPager pager;
	final PagerAdapter adapter;
	final LinearLayout indicatorLayout;
	
	UpdateAdapterRunnable(GiftShoppingActivity activity, ViewPager pager, PagerAdapter adapter, LinearLayout indicatorLayout)
	{
		this.activity = activity;
		this.pager = pager;
		this.adapter = adapter;
		this.indicatorLayout = indicatorLayout;
	}
	
	@Override
	public final void run()
	{
		Log.i("GiftShoppingActivity", " updateRecommonData -->>  position :  ");
		pager.setAdapter(adapter);
		// Returning to page 0 keeps the pager in step with the indicator strip, whose first bar is
		// built highlighted.
		pager.setCurrentItem(0);
		pager.setVisibility(View.VISIBLE);
		indicatorLayout.setVisibility(View.VISIBLE);
	}
}
