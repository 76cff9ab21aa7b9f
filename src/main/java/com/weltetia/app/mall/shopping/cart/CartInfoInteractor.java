/*
 * Interactor for the cart's product-detail panel. It loads one SKU's details and adds or removes
 * SKUs and packs, reporting each outcome as a CartEvent. queryProductInfo posts
 * "cart_Info_Loading" and then queues an async "miniSkuDetail" request. CartInfoListener turns the
 * reply into the cached item and posts "cart_Info_End" or "cart_Info_Error". Adds and removals
 * both go through ShoppingBaseController with a CartAddListener holding a caller-chosen flag. That
 * flag returns as "cartCIType" in the "cartInfoAddEnd" bundle, which lets the receiver tell which
 * action finished.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.app.mall.shopping.model.entity.ColorSizeSku;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.ArrayList;

/**
 * 商品详情
 */
public final class CartInfoInteractor extends BaseInteractor {

    /**
     * The loading event is posted before the request is queued, so it reaches handlers ahead of
     * CartInfoListener's end or error event. needSpecValues is sent under the key "needAttr".
     */
    public final void queryProductInfo(String skuId, boolean needSpecValues) {
        if (Log.D) {
            Log.d("CartCIInteractor", " queryProductInfo --->  : ");
        }
        postEvent(new CartEvent("cart_Info_Loading"));
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("miniSkuDetail");
        httpSetting.setHost(Configuration.getWareHost());
        httpSetting.putJsonParam("skuId", skuId);
        httpSetting.putJsonParam("needAttr", needSpecValues);
        httpSetting.putJsonParam("cartuuid", StatisticsReportUtil.readCartUUID());
        httpSetting.setEffect(1);
        httpSetting.setListener(new CartInfoListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * The optional ColorSizeSku is not sent anywhere. Its pack id, SKU id, count and sType are
     * echoed back in the end event's bundle.
     */
    public final void addMultiProductToCart(IMyActivity iMyActivity, ArrayList<CartSkuSummary> arrayList, ArrayList<CartPackSummary> arrayList2, ColorSizeSku cquerySkusCanCombineForAdd, int flag) {
        ShoppingBaseController.addMultiProductToCart(iMyActivity, arrayList, arrayList2, new CartAddListener(flag, cquerySkusCanCombineForAdd), true, false, false);
    }

    public final void removeFromCart(BaseActivity baseActivity, ArrayList<CartSkuSummary> arrayList, ArrayList<CartPackSummary> arrayList2, int flag) {
        // The removal uses the one-argument CartAddListener, so its end event has the same
        // "cartInfoAddEnd" name as an add but no pack or SKU fields. Only the flag tells the two
        // apart.
        CartRequest cartRequest = new CartRequest(new CartRequestOperate(arrayList, arrayList2, "4"));
        cartRequest.setNoResponse(true);
        ShoppingBaseController.syncCartRemoveNoCache(baseActivity.getHttpGroupWithNPSGroup(), baseActivity, cartRequest, new ShoppingBaseController.ShoppingHttpListener(new CartAddListener(flag)), false, false);
    }


    @Override
    public final void clearState(int cancelType) {

    }

    @Override
    public final void cancleIO() {

    }

    /**
     * Reports add and remove outcomes to the interactor. An error posts a bare "cartInfoAddError",
     * and an end posts "cartInfoAddEnd" with a bundle.
     */
    private final class CartAddListener implements ShoppingBaseController.ShoppingListener {

        private int type;

        /**
         * Null for removals and for adds without a combine target. In that case the four pack and
         * SKU keys are left out of the bundle.
         */
        private ColorSizeSku cquerySkusCanCombineForAdd;

        public CartAddListener(int type) {
            this.type = type;
        }

        public CartAddListener(int type, ColorSizeSku cquerySkusCanCombineForAdd) {
            this.type = type;
            this.cquerySkusCanCombineForAdd = cquerySkusCanCombineForAdd;
        }


        @Override
        public final void onReady() {
        }

        @Override
        public final void onError(String str) {
            // The error text is dropped, so handlers learn only that the call failed.
            postEvent(new CartEvent("cartInfoAddError"));
        }

        @Override
        public final void onEnd(CartResponse cartResponse) {
            if (Log.D) {
                Log.d("CartCIInteractor", " run ---> type : " + type);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("cartCIType", type);
            // The server's result code is passed unchanged, leaving the handler to judge success
            // from it.
            bundle.putInt("cartCIAddResult", cartResponse.getResultCode());
            if (cquerySkusCanCombineForAdd != null) {
                bundle.putString("cartCIPackId", cquerySkusCanCombineForAdd.packId);
                bundle.putString("cartCISkuId", cquerySkusCanCombineForAdd.skuId);
                bundle.putInt("cartCIPackNum", cquerySkusCanCombineForAdd.num);
                bundle.putString("cartCIStype", cquerySkusCanCombineForAdd.sType);
            }
            CartEvent event = new CartEvent("cartInfoAddEnd");
            event.setBundle(bundle);
            postEvent(event);
        }


    }

}
