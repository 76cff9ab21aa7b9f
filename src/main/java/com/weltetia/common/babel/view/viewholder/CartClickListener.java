/*
 * Turns a bare skuId and a tracking request into a ProductEntity, so the shared add-to-cart
 * listener can handle the click.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;

/**
 * 商品坑位的加购按钮：把一件该商品加入购物车（由 AddToCartClickListener 加购、提示和上报），埋点取自 trackParams
 */
public class CartClickListener implements View.OnClickListener {
    private final AddToCartClickListener addToCart;

    public CartClickListener(Context context, String skuId, BabelServiceRequest trackParams) {
        // Only skuId, srv, activity id and page id are filled. The product is built once, so every
        // click adds the same sku with the same tracking values.
        ProductEntity product = new ProductEntity();
        product.skuId = skuId;
        product.srv = trackParams.srv;
        product.p_activityId = trackParams.activityId;
        product.p_pageId = trackParams.pageId;
        // The context must be a BaseActivity for this cast, and trackParams must be non-null
        // because its fields are read above.
        addToCart = new AddToCartClickListener((BaseActivity) context, product, trackParams.eventId);
    }

    @Override
    public void onClick(View view) {
        addToCart.onClick(view);
    }
}
