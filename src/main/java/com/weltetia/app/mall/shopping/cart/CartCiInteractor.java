/*
 * Runs the network calls behind the cart's mini product panel and reports each outcome by posting
 * CartBundleEvent objects through postEvent. queryProductInfo posts a loading event and then
 * queues a miniSkuDetail request, whose reply MiniSkuDetailListener parses. addProductsToCart and
 * removeProductsFromCart hand the cart operation to ShoppingBaseController together with a
 * CartAddListener, which turns the reply into an add-end or add-error event. cancleIO and
 * clearState are empty, so nothing here cancels requests or keeps state between calls.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.app.mall.shopping.engine.entity.CartSubmitItem;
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
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

public class CartCiInteractor extends BaseInteractor{
    /**
     * Turns a cart operation reply into events. type is the caller's ci_type, echoed back as
     * cartCIType so subscribers can tell which operation finished. packInfo, when set, is echoed
     * as well.
     */
    private class CartAddListener implements ShoppingBaseController.ShoppingListener{

        private int type;
        private CartSubmitItem packInfo;

        public CartAddListener(int type) {
            this.type=type;
        }

        public CartAddListener(int type, CartSubmitItem pack) {
            this.type=type;
            this.packInfo = pack;
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onError(String msg) {
            // Add and remove operations both report failure under the same cartMiniInfoAddError
            // name, with no bundle.
            postEvent(new CartBundleEvent("cartMiniInfoAddError"));
        }

        @Override
        public void onEnd(CartResponse response) {
            if(Log.D){
                Log.d("CartCIInteractor", " run ---> type : "+type);
            }
            Bundle data = new Bundle();
            data.putInt("cartCIType",type);
            data.putInt("cartCIAddResult",response.getResultCode());
            // Only the add path passes a pack. The remove path builds the listener without one, so
            // its bundle holds just the type and the result code.
            if(packInfo!=null){
              data.putString("cartCIPackId",packInfo.packId);
              data.putString("cartCISkuId",packInfo.skuId);
              data.putInt("cartCIPackNum",packInfo.num);
              data.putString("cartCIStype",packInfo.sType);
            }
            CartBundleEvent cartBundleEvent = new CartBundleEvent("cartMiniInfoAddEnd");
            cartBundleEvent.setBundle(data);
            postEvent(cartBundleEvent);
        }
    }

    public void queryProductInfo(String skuId, boolean needAttr,boolean filterBySkuList) {
        if(Log.D){
            Log.d("CartCIInteractor", " queryProductInfo --->  : ");
        }
        // Posted before the request is queued. The reply later posts either cartMiniInfoError or
        // cartMiniInfoEnd from MiniSkuDetailListener.
        postEvent(new CartBundleEvent("cartMiniInfoLoading"));
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("miniSkuDetail");
        setting.setHost(Configuration.getWareHost());
        setting.putJsonParam("skuId", skuId);
        setting.putJsonParam("needAttr", needAttr);
        setting.putJsonParam("cartuuid", StatisticsReportUtil.readCartUUID());
        setting.setEffect(1);
        // needAttr decides whether the reply's colour and size groups are parsed. filterBySkuList
        // and skuId decide whether those groups are narrowed to sku ids marked isSop.
        setting.setListener(new MiniSkuDetailListener(this,needAttr,filterBySkuList,skuId));
        // A new HttpGroupUtil is created on each call. The request is added to its asynchronous
        // pool, and the method returns at once without waiting for the reply.
        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        httpGroupUtil.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * The three boolean flags go to addMultiProductToCart unchanged. pack_id may be null, and then
     * no pack fields are added to the end event.
     */
    public void addProductsToCart(IMyActivity activity, ArrayList<CartSkuSummary> shelfProducts, ArrayList<CartPackSummary> additions, CartSubmitItem pack_id, int ci_type) {
        ShoppingBaseController.addMultiProductToCart(
                activity, shelfProducts, additions, new CartAddListener(ci_type, pack_id), true, false, false);
    }

    public void removeProductsFromCart(BaseActivity activity, ArrayList<CartSkuSummary> skuList,ArrayList<CartPackSummary> pickSkus,int ci_type) {

        // The operate code "4" is passed unchanged to CartRequestOperate along with both lists.
        CartRequestOperate cartRequestOperate = new CartRequestOperate(skuList,pickSkus,"4");
        CartRequest cartRequest = new CartRequest(cartRequestOperate);
        cartRequest.setNoResponse(true);
        HttpGroup httpGroup = activity.getHttpGroupWithNPSGroup();
        // The CartAddListener is wrapped in ShoppingHttpListener because syncCartRemoveNoCache
        // takes that type, while addMultiProductToCart accepts the ShoppingListener directly.
        ShoppingBaseController.ShoppingHttpListener shoppingHttpListener = new ShoppingBaseController.ShoppingHttpListener(new CartAddListener(ci_type));
        ShoppingBaseController.syncCartRemoveNoCache(httpGroup, activity, cartRequest,shoppingHttpListener,false,false);
    }


    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int type) {

    }
}
