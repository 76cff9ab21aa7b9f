/*
 * Handles taps on top-level rows of the shop category list. A row whose subCategories list is
 * empty counts as a leaf: its id goes into activity.cateExtra, a tracking event is sent, and then
 * the category is either handed back to the caller or the product list opens. A row with
 * subcategories instead flips its open flag, refreshes categoryAdapter and sends an arrow event.
 */
package com.weltetia.common.sample.jshop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.Entity.JshopCategory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final JshopProductCategoryActivity activity;

    CategoryGroupClickListener(JshopProductCategoryActivity activity) {
        this.activity = activity;
    }

	@Override
    public boolean onGroupClick(ExpandableListView listView,View view, int groupPosition, long id0) {
		try {
			// The position indexes activity.categories directly. An out-of-range position or a
			// null subCategories throws and lands in the catch below, so the tap then does nothing
			// and false is still returned.
			if (((JshopCategory) this.activity.categories.get(groupPosition)).subCategories.isEmpty()) {
				Log.e("JshopProductCategoryActivity", "click item group = " + groupPosition);
				JshopCategory category = (JshopCategory) activity.categories.get(groupPosition);
				String id = category.id;
				// A null or empty id stores "" in cateExtra and sends the all-products event
				// instead of the category event.
				if (TextUtils.isEmpty(id))
					activity.cateExtra = "";
				else
					activity.cateExtra = id;
				Log.e("JshopProductCategoryActivity", "cate id = " + activity.cateExtra);
				// 添加点击事件，发送点击id值（eg：Shopfilter_CategoryL1）
				if (TextUtils.isEmpty(id)) {
					JDMtaUtils.sendCommonData(activity, "Shopid_ShopListFilterAllproducts", "", "", activity, "", PDHelper.getPDClassName(), "", "Shop_SearchList", activity.categoryShopId);
				} else {
					JDMtaUtils.sendCommonData(activity, "Shopfilter_CategoryL1", category.title, "", activity, activity.categoryShopId, PDHelper.getPDClassName(), "", activity.mPageId, activity.categoryShopId);
				}
				// Without cateParam, or when sortType is not 0, the category goes back to the
				// caller with RESULT_OK. sortType 0 opens the product list instead.
				if ((this.activity.cateParam == null) || (this.activity.cateParam.sortType != 0)) {
					// getIntent reuses the intent that started this activity, so the caller gets
					// back its original extras plus cateItem.
					Intent resultIntent = this.activity.getIntent();
					resultIntent.putExtra("cateItem", category);
					activity.setResult(Activity.RESULT_OK, resultIntent);
					activity.finish();
				} else {
					Intent intent = new Intent();
					intent.putExtra("page_id", "Shop_ProductCategory");

					// sortKey 0 and type 1 are fixed; shopId, id and title come from the tapped
					// category, while the shop name and filter come from cateParam.
					intent.putExtra("shopId", category.shopId);
					intent.putExtra("id", category.id);
					intent.putExtra("title", category.title);
					intent.putExtra("sortKey", 0);
					intent.putExtra("type", 1);
					intent.putExtra("shopName", activity.cateParam.mShopName);
					intent.putExtra("cateJSON", activity.cateParam.filter);
					DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent.getExtras());
				}
			} else {
				String title = ((JshopCategory) this.activity.categories.get(groupPosition)).title;
				String type;
				// Toggles the row: an open row becomes closed and the event gets "_close" (a title
				// Shoes sends Shoes_close), while a closed row opens and sends Shoes_open.
				if (((JshopCategory) activity.categories.get(groupPosition)).open) {
					((JshopCategory) activity.categories.get(groupPosition)).open = false;
					activity.categoryAdapter.notifyDataSetChanged();
					type = "_close";
				} else {
					((JshopCategory) activity.categories.get(groupPosition)).open = true;
					activity.categoryAdapter.notifyDataSetChanged();
					type = "_open";
				}
				JDMtaUtils.sendCommonData(activity, "Shopfilter_CategoryArrow", title + type , "", activity, "", JshopProductListActivity.class.getName(), "", activity.mPageId, activity.categoryShopId);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	   // Returning false leaves the click unconsumed, so ExpandableListView still runs its own
	   // expand or collapse for the group.
	   return false;
    }
}
