/*
 * Builds a simple list adapter over a list of SKUs, mapping four named fields onto four views of
 * one row layout.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ScaleSku;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 限购商品列表（图片、名称、数量、价格）的适配器；没有商品时为 null
 */
public class ScaleSkuAdapterFactory {

    public static MySimpleAdapter create(IMyActivity activity, List<ScaleSku> skus) {
        // An empty or null list gives no adapter at all, so a caller has nothing to attach.
        if (skus == null || skus.isEmpty()) {
            return null;
        }
        // The key array and the view id array pair by position, so imageUrl feeds the image view
        // and price feeds the price view.
        return new MySimpleAdapter(activity, skus, R.layout.fill_order_no_stock_item,
                new String[]{"imageUrl", "skuName", "num", "price"},
                new int[]{R.id.fill_order_no_stock_item_img, R.id.fill_order_no_stock_item_name,
                        R.id.fill_order_no_stock_item_num, R.id.fill_order_no_stock_item_price});
    }
}
