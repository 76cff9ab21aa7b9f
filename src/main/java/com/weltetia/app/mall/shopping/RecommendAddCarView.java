/*
 * Recommendation page view that reacts to a product being added to the cart from the
 * recommendation list. It records the Shopcart_GuessYouLike_AddtoCart event with the product's
 * cartSourceValue and asks the fragment to show its local toast for the wareId.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.recommend.entity.RecommendProduct;

class RecommendAddCarView extends RecommendProductPageView {
    final JDShoppingCartFragment fragment;


    /**
     * The fragment is kept so the add-to-cart callback can reach its activity and toast method.
     */
    RecommendAddCarView(JDShoppingCartFragment jdShoppingCartFragment, Context context) {
        super(context);
        this.fragment = jdShoppingCartFragment;
    }

    @Override
    protected void onRecommendAddCar(RecommendProduct product) {
        // A null product or an empty or null wareId is ignored.
        if (product == null || TextUtils.isEmpty(product.wareId)) {
            return;
        }
        ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_GuessYouLike_AddtoCart", product.cartSourceValue, fragment, "");
        fragment.showLocalToast(product.wareId);
    }
}
