/*
 * Handles a tap on the all-info text that getChildView shows when a child's first title is 查看全部.
 * It turns the child's first-half fields into a JshopCategory, then either opens that category's
 * product list through the adapter or hands the category back to the calling activity. In both
 * cases it then reports the tap to the analytics utility.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopCategory;
import com.weltetia.common.sample.jshop.Entity.JshopTwoCategory;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AllCategoryClickListener implements View.OnClickListener
{
	final JshopCategoryAdapter adapter;
	final JshopTwoCategory category;

	AllCategoryClickListener(JshopCategoryAdapter jshopCategoryAdapter, JshopTwoCategory twoCategory)
	{
		adapter = jshopCategoryAdapter;
		category = twoCategory;
	}

	@Override
	public final void onClick(View view)
	{
		// A child row with no category data ignores the tap and sends neither a navigation nor an
		// analytics event.
		if (category != null) {
			JshopCategory jshopcategory = JshopTwoCategory.createCategory(category.firstShopId, category.firstId, category.firstOpen, category.firstTitle);
			// With sortType 0 the product list opens. Otherwise the category goes back to the
			// caller as RESULT_OK, and the activity finishes.
			if (adapter.cateParam != null && adapter.cateParam.sortType == 0)
				adapter.openCategoryProducts(adapter.cateParam, jshopcategory);
			else {
				Intent intent = adapter.mContext.getIntent();
				intent.putExtra("cateItem", jshopcategory);
				adapter.mContext.setResult(Activity.RESULT_OK, intent);
				adapter.mContext.finish();
			}
			// finish() only asks the activity to close and does not end this method, so this event
			// is sent on both branches.
			JDMtaUtils.sendCommonData(adapter.mContext, "Shopfilter_AllCategoryL2", category.firstDetail, "", adapter.mContext, category.secondShopId, JshopProductListActivity.class.getName(), "", "Shop_ShopMain", category.secondShopId);
		}
	}
}
