/*
 * Handles a tap on either half of a two-product grid row, with one instance serving both halves.
 * The tapped view's id picks the left or right product, and that product's id is opened on the
 * product detail page. The same id is then reported as an "Activity_Productid" event together with
 * the activity id. The screen, its source entity and its activity id are all reached through the
 * adapter's loader.
 */
package com.weltetia.app.mall.activities;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener implements View.OnClickListener {
    /**
     * Gives access to loader.detail, the ActivitiesDetail used as context, event page and source
     * of sourceEntity and activityId.
     */
    final ProductGridAdapter adapter;
    final ActivitiesDetail.ActivityDetailDefaults item;

    ProductClickListener(ProductGridAdapter productGridAdapter, ActivitiesDetail.ActivityDetailDefaults activityDetailDefaults) {
        adapter = productGridAdapter;
        item = activityDetailDefaults;
    }

    @Override
    public final void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                // The left product's id is held in beginTime, as ProductPageLoader.toList stores
                // it.
                case R.id.activities_product_list_item_left:
                    //跳转到商品详情页
                    ProductNavigator.open(adapter.loader.detail, item.beginTime, null, adapter.loader.detail.sourceEntity);
                    //统计左侧商品点击数据
                	JDMtaUtils.sendCommonData(adapter.loader.detail, "Activity_Productid", item.beginTime.toString(), "", adapter.loader.detail, adapter.loader.detail.activityId, PDHelper.getPDClassName(), item.beginTime.toString());
                    break;
                // The right product's id is held in endTime, and a tap on any other view id does
                // nothing.
                case R.id.activities_product_list_item_right:
                    //跳转到商品详情页
                    ProductNavigator.open(adapter.loader.detail, item.endTime, null, adapter.loader.detail.sourceEntity);
                    //统计右侧商品点击数据
                	JDMtaUtils.sendCommonData(adapter.loader.detail, "Activity_Productid", item.endTime.toString(), "", adapter.loader.detail, adapter.loader.detail.activityId, PDHelper.getPDClassName(), item.endTime.toString());
                    break;
            }
        }
    }
}
