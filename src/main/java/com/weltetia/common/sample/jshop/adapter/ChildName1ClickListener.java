/*
 * Handles a tap on the left-hand name of a child row. It builds a JshopCategory from the row's
 * first-half fields (shop id, id, open flag, title), then either opens that category's product
 * list through the adapter or returns the category to the calling activity as its result. Last, it
 * logs the tap for analytics.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopCategory;
import com.weltetia.common.sample.jshop.Entity.JshopTwoCategory;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ChildName1ClickListener implements View.OnClickListener
{
	final JshopCategoryAdapter adapter;
	final JshopTwoCategory category;

	ChildName1ClickListener(JshopCategoryAdapter jshopCategoryAdapter, JshopTwoCategory twoCategory)
	{
		adapter = jshopCategoryAdapter;
		category = twoCategory;
	}

	@Override
	public final void onClick(View view)
	{
		// The debug line is written on every tap, even when the row has no category.
		Log.d("JshopCategoryAdapter", "====childName1=====");
		if (category != null) {
			JshopCategory jshopcategory = JshopTwoCategory.createCategory(category.firstShopId, category.firstId, category.firstOpen, category.firstTitle);
			// With sortType 0 the product list opens. Otherwise the category goes back to the
			// caller as RESULT_OK on the activity's own start intent, and the activity finishes.
			if (adapter.cateParam != null && adapter.cateParam.sortType == 0)
				adapter.openCategoryProducts(adapter.cateParam, jshopcategory);
			else {
				Intent intent = adapter.mContext.getIntent();
				intent.putExtra("cateItem", jshopcategory);
				adapter.mContext.setResult(Activity.RESULT_OK, intent);
				adapter.mContext.finish();
			}
			// finish() does not end this method, so the event goes out on both branches; the label
			// is firstTitle and both shop-id slots carry firstShopId.
			JDMtaUtils.sendCommonData(adapter.mContext, "Shopfilter_CategoryL2", category.firstTitle, "", adapter.mContext, category.firstShopId, JshopProductListActivity.class.getName(), "", "Shop_ShopMain", category.firstShopId);
		}
	}
}
