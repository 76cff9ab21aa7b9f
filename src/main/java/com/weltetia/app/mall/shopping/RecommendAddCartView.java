package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.recommend.entity.RecommendProduct;

/**
 * In the cart, the add-to-cart action on a recommendation opens the product page instead of adding
 * the product directly.
 */
final class RecommendAddCartView extends RecommendProductPageView {

    RecommendAddCartView(JDShoppingCartFragment jdShoppingFragment, Context context)
    {
        super(context);
        fragment = jdShoppingFragment;
    }

    @Override
    protected final void onRecommendAddCar(RecommendProduct recommendproduct)
    {
        // Only a null product or an exactly empty wareId is rejected; a null wareId still passes.
        if(recommendproduct == null || TextUtils.equals(recommendproduct.wareId, ""))
        {
            return;
        } else
        {
            ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_GuessYouLike_AddtoCart", recommendproduct.sourceValue, fragment, "");
            fragment.openProductDetail(recommendproduct.wareId);
            return;
        }
    }

    final JDShoppingCartFragment fragment;
}
