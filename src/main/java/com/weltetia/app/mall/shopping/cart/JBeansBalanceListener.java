/*
 * Reports the remaining balance from a balance-query response. The pack, sku and promotion given
 * at construction are sent with it, unchanged, in one jbeanBalance event. The ready and error
 * callbacks do nothing, so a failed query sends no event.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.JDShoppingCartFragment;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class JBeansBalanceListener implements HttpGroup.OnCommonListener {
    final ShopCartInteractor interactor;
    /**
     * These three fields come from the request that started the query and are returned untouched
     * in the result bundle; any of them may be null.
     */
    final CartPackSummary  packSummary;
    final CartSkuSummary   skuSummary;
    final CartPromotion    promotion;

    JBeansBalanceListener(ShopCartInteractor interactor, 
                          CartPackSummary cartPackSummary,
                          CartSkuSummary cartSkuSummary, 
                          CartPromotion cartPromotion) {
        this.interactor = interactor;
        this.packSummary = cartPackSummary;
        this.skuSummary = cartSkuSummary;
        this.promotion = cartPromotion;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // optInt gives 0 when remainNum is absent, so a response without the field reads as a zero
        // balance.
        int remainNum = httpResponse.getJSONObject().optInt("remainNum");
        if (Log.D) {
            Log.d(JDShoppingCartFragment.class.getSimpleName(), " queryJBeansBalance ---> remainNum : " + remainNum);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("remainJbean", remainNum);
        // The keys packsummary, skusummary and jbeanpromotion are what the receiver of
        // jbeanBalance reads back; a null value is stored as null.
        bundle.putSerializable("packsummary", packSummary);
        bundle.putSerializable("skusummary", skuSummary);
        bundle.putSerializable("jbeanpromotion", promotion);
        interactor.sendCartEvent("jbeanBalance", bundle);
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }
}
