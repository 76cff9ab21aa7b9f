/*
 * Opens HSimilarProductListActivity for one home product. The floor's functionId and params, the
 * product's id as wid, and its sourceValue go in as intent extras. One constructor reads the floor
 * model and product from a HomeProductView by list position; the other takes them from a
 * HomeProductPageView and a given product.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.home.HSimilarProductListActivity;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.Product;

/**
 * 首页商品的“看相似”：用楼层的接口和参数、加上这个商品的 id（wid）打开相似商品列表
 */
class LookSimilarClickListener implements View.OnClickListener {
    final HomeFloorModel floorModel;
    final Product product;

    LookSimilarClickListener(HomeProductView productView, int position) {
        this.floorModel = productView.floorModel;
        // The product list is raw, so the element is cast. The position must lie inside the list.
        this.product = (Product) productView.products.get(position);
    }

    LookSimilarClickListener(HomeProductPageView productPageView, Product product) {
        this.floorModel = productPageView.floorModel;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Without an id there is no wid to send, so the click does nothing.
        if (product.getId() == null) {
            return;
        }
        Intent intent = new Intent(v.getContext(), HSimilarProductListActivity.class);
        intent.putExtra("functionId", floorModel.getFunctionId());
        intent.putExtra("paramsJsonString", floorModel.getParams());
        // The id is sent as its string form.
        intent.putExtra("wid", String.valueOf(product.getId()));
        intent.putExtra("sourceValue", product.getSourceValue());
        v.getContext().startActivity(intent);
    }
}
