/*
 * Recommendation page view whose add-to-cart hook does not add to the cart directly. For a product
 * with a wareId, it logs an event carrying the product's sourceValue and opens that product's
 * detail page through the fragment.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.recommend.entity.RecommendProduct;

final class RecommendAddCartView extends RecommendProductPageView {

    RecommendAddCartView(JDShoppingCartFragment jdShoppingFragment, Context context)
    {
        super(context);
        fragment = jdShoppingFragment;
    }

    @Override
    protected final void onRecommendAddCar(RecommendProduct recommendproduct)
    {
        // A null product or an empty or null wareId is rejected.
        if(recommendproduct == null || TextUtils.isEmpty(recommendproduct.wareId))
        {
            return;
        } else
        {
            ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_GuessYouLike_AddtoCart", recommendproduct.sourceValue, fragment, "");
            fragment.openProductDetail(recommendproduct.wareId);
            return;
        }
    }

    /**
     * Set once in the constructor. It supplies the activity and event context and opens the detail
     * page.
     */
    final JDShoppingCartFragment fragment;
}
