/*
 * Opens a product's detail page from the history list and records the click for analytics.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.app.Activity;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.entity.Image;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public final class HistoryNavigator extends BaseNavigator {
    public static void openProduct(Activity activity, Product product, String source, int position) {
        if(product != null) {
            String imageUrl = null;
            // Only the first image's small URL is passed. With no images, or a null first image,
            // null is passed instead.
            if(product.getImageList().size() > 0 && product.getImageList().get(0) != null) {
                imageUrl = ((Image)product.getImageList().get(0)).small;
            }

            ProductNavigator.openProductDetail(activity, product.getId(), product.getName(), imageUrl, product.getJdPrice(), null, null, new SourceEntity(source, null));
            // The position is reported one-based together with the product id: id 42 at index 0
            // becomes "42_1".
            JDMtaUtils.onClickWithPageId(activity, "MyHistory_Product", HistoryListActivity.class.getSimpleName(), product.getId() + "_" + (position + 1), "MyHistory_Main");
        }
    }
}
