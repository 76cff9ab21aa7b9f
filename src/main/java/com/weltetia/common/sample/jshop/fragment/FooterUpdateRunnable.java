/*
 * Sets the dynamic list's appearance after a page of items arrives, based on the item count and
 * the loader's page number. An empty first page gives the empty state. Anything else shows the
 * list, and shows or hides the shop info and mView depending on isMainShop.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import com.weltetia.common.R;

import java.util.ArrayList;

final class FooterUpdateRunnable implements Runnable {
	final ShopDynamicPageLoader holder;
	final ArrayList items;

	FooterUpdateRunnable(ShopDynamicPageLoader loader, ArrayList items)
	{
		this.holder = loader;
		this.items = items;
	}
	@Override
	public final void run()
	{
		// The background is reset first, so a footer color from an earlier page does not stay when
		// the condition below is false.
		holder.dynamicFragment.mListView.setBackgroundResource(R.drawable.none);
		// The footer color is used only for one or two items on page 1 or below. Two items on page
		// 1 get it, while three items, or two items on page 2, keep the plain background.
		if ((items.size() > 0) && (items.size() <= 2) && (holder.getPageNum().intValue() <= 1))
			holder.dynamicFragment.mListView.setBackgroundColor(holder.dynamicFragment.getResources().getColor(com.weltetia.app.mall.R.color.jshop_dynamic_item_shop_footer));
		// An empty list counts as no data only on the first page. An empty later page falls into
		// the else branch and keeps the existing list visible.
		if ((items.size() <= 0) && (holder.getPageNum().intValue() <= 1))
		{
			holder.dynamicFragment.mListView.setVisibility(View.GONE);
			holder.dynamicFragment.shopInfoLayout.setVisibility(View.GONE);
			holder.dynamicFragment.emptyView.setVisibility(View.VISIBLE);
			holder.dynamicFragment.showEmptyState();
		}
		else
		{
			holder.dynamicFragment.mListView.setVisibility(View.VISIBLE);
			holder.dynamicFragment.emptyView.setVisibility(View.GONE);
			// For the main shop, the shop info and mView stay hidden even when there are items.
			if(holder.dynamicFragment.isMainShop){
			   holder.dynamicFragment.shopInfoLayout.setVisibility(View.GONE);
			   holder.dynamicFragment.mView.setVisibility(View.GONE);
			}else{
			   holder.dynamicFragment.shopInfoLayout.setVisibility(View.VISIBLE);
			   holder.dynamicFragment.mView.setVisibility(View.VISIBLE);
			}
		}
	}
}
