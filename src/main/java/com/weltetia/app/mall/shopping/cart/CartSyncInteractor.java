/*
 * Interactor for the cart's combine-order flow: fetching recommended products, adding one SKU, and
 * syncing the cart, each reporting back through a listener. getCartRecommend queues an async
 * "cartRecommender" request on the cart host, handled by CombineOrderRecommendListener.
 * addSingleProductToCart goes through BalanceBeansController with a CombineOrderAddListener.
 * syncCart also goes through BalanceBeansController, with the nested CartCombineSyncListener. That
 * listener posts "combineOrderSyncEnd" with the full CartResponse, or "combineOrderSyncError" with
 * a non-empty message.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.config.Configuration;

public final class CartSyncInteractor extends BaseInteractor {

    @Override
    public final void clearState(int cancelType) {

    }

    @Override
    public final void cancleIO() {

    }


    /**
     * priceNeed and priceRange are optional: null and "" both leave their keys out of the request,
     * while skuIds and type are put in unconditionally.
     */
    public final void getCartRecommend(String skuIds, String priceNeed, String priceRange, Integer type) {
        CombineOrderRecommendListener listener = new CombineOrderRecommendListener(this);

        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.putJsonParam("skuIds", skuIds);
        httpSetting.putJsonParam("type", type);
        if (!TextUtils.isEmpty(priceNeed)) {
            httpSetting.putJsonParam("priceNeed", priceNeed);
        }
        if (!TextUtils.isEmpty(priceRange)) {
            httpSetting.putJsonParam("priceRange", priceRange);
        }
        httpSetting.putJsonParam("cartuuid", StatisticsReportUtil.readCartUUID());
        httpSetting.setFunctionId("cartRecommender");
        httpSetting.setListener(listener);
        httpSetting.setHost(Configuration.getCartHost());
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void addSingleProductToCart(IMyActivity activity, String SkuId, int num) {
        // The same summary object is given to the listener, so it holds the SKU id and count that
        // were requested.
        CartSkuSummary cartSkuSummary = new CartSkuSummary(SkuId, num);
        BalanceBeansController.addSingleProductToCart(activity, cartSkuSummary, false, false, true, new CombineOrderAddListener(this, cartSkuSummary));
    }

    public final void syncCart(HttpGroup httpGroup,
                               IMyActivity activity,
                               CartRequest cartRequest,
                               String exec,
                               String jsonValue,
                               ViewGroup loadingContainer) {

        // The listener is wrapped in ShoppingHttpListener to match the controller's callback type.
        // exec, jsonValue and loadingContainer are passed straight through.
        BalanceBeansController.syncCartWithNoCache(httpGroup, activity, null, new ShoppingBaseController.ShoppingHttpListener(new CartCombineSyncListener()), exec, jsonValue, loadingContainer);
    }

    final class CartCombineSyncListener implements ShoppingBaseController.ShoppingListener {
        public CartCombineSyncListener() {
        }

        @Override
        public final void onReady() {

        }

        @Override
        public final void onError(String str) {
            // A null or empty message posts no event, so in that case handlers get no failure
            // notice.
            if (!TextUtils.isEmpty(str)) {
                postEvent(new CartEvent("combineOrderSyncError", str));
            }
        }

        @Override
        public final void onEnd(CartResponse cartResponse) {
            Bundle bundle = new Bundle();
            // The whole response goes into the bundle as a Serializable under "cartResponse", so
            // handlers read it from there.
            bundle.putSerializable("cartResponse", cartResponse);
            postEvent(new CartEvent("combineOrderSyncEnd", bundle));
        }
    }

}
