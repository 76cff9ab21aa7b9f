/*
 * Reports a shop filter click, then, when the activity has category data, opens the product
 * category screen with a parameter object describing the whole shop's categories.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopCateParam;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryClickListener implements View.OnClickListener {
    CategoryClickListener(JshopMainShopActivity a)  { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(activity, "Shopid_Shopfilter", "", "", activity, 
                activity.shopSession.generateJDMtaPageParam(),
                "", "", "Shop_ShopMain", activity.shopId);

        // Without the category array nothing is opened, though the click is still reported above.
        if(activity.categoryArray != null) {
            Intent intent = new Intent(activity, JshopProductCategoryActivity.class);

            JshopCateParam item = new JshopCateParam();
            item.sortType = 0;
            // The category field carries the shop id rather than a category id, and filter carries
            // the serialized category array.
            item.category = activity.shopSession.shopId;
            item.mShopName = activity.shopSession.shopName;
            item.pageId = "Shop_ProductCategory";
            item.extraParam = "0";
            item.type = 1;
            item.filter = activity.categoryArray.toString();

            intent.putExtra("item", item);
            activity.startActivityNoException(intent);
        }
    }
}
