package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.R;

import java.util.ArrayList;

final class FooterUpdateRunnable implements Runnable {
	final ShopDynamicPageLoader holder;
	final ArrayList items;

	FooterUpdateRunnable(ShopDynamicPageLoader paramDynamicPageLoader, ArrayList paramArrayList)
	{
		this.holder = paramDynamicPageLoader;
		this.items = paramArrayList;
	}
	@Override
	public final void run()
	{
		holder.dynamicFragment.mListView.setBackgroundResource(R.drawable.none);
		// The footer colour applies only to a first page holding one or two items. Otherwise the
		// background stays at R.drawable.none from the line above.
		if ((items.size() > 0) && (items.size() <= 2) && (holder.getPageNum().intValue() <= 1))
			holder.dynamicFragment.mListView.setBackgroundColor(holder.dynamicFragment.getResources().getColor(com.weltetia.app.mall.R.color.jshop_dynamic_item_shop_footer));
		// Only an empty first page switches to the no-data view. An empty later page keeps the
		// list visible.
		if ((items.size() <= 0) && (holder.getPageNum().intValue() <= 1))
		{
			holder.dynamicFragment.mListView.setVisibility(8);
			holder.dynamicFragment.shopInfoLayout.setVisibility(8);
			holder.dynamicFragment.emptyView.setVisibility(0);
			holder.dynamicFragment.showEmptyState();
		}
		else
		{
			holder.dynamicFragment.mListView.setVisibility(0);
			holder.dynamicFragment.emptyView.setVisibility(8);
			// On the main shop, shopInfoLayout and mView are hidden. Other shops show both.
			if(holder.dynamicFragment.isMainShop){
			   holder.dynamicFragment.shopInfoLayout.setVisibility(8);
			   holder.dynamicFragment.mView.setVisibility(8);
			}else{
			   holder.dynamicFragment.shopInfoLayout.setVisibility(0);
			   holder.dynamicFragment.mView.setVisibility(0);
			}
		}
	}
}
