/*
 * Drives three calls for the pop combine-order screen: a recommendation query, a single-product
 * add and a cart sync. It follows the CombineOrderInteractor pattern but has no fresh flag, so
 * each result has a single event name. Each listener posts CartBundleEvents back through this
 * interactor, and cancleIO and clearState do nothing.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.app.mall.shopping.ShoppingCartRequests;
import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;

public class PopCombineOrderInteractor extends BaseInteractor{
    
    
    /**
     * Sends a uniformRecommend request limited to one vendor and shop, with paging. venderId and
     * shopId are sent as decimal strings (1024 becomes "1024"), while page, pageSize and source
     * stay numeric. priceNeed is put unconditionally, whereas the combine-order query skips empty
     * filters.
     */
    public void queryPopRecommend(JSONArray skus, long venderId, long shopId, String priceNeed, 
            int page, int pageSize, Integer source) {
        PopCombineOrderRecommendListener httpListener = new PopCombineOrderRecommendListener(this);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.putJsonParam("skus", skus);
        httpSetting.putJsonParam("venderId", venderId + "");
        httpSetting.putJsonParam("shopId", shopId + "");
        httpSetting.putJsonParam("source", source);
        httpSetting.putJsonParam("priceNeed", priceNeed);
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("pageSize", pageSize);
        httpSetting.setFunctionId("uniformRecommend");
        httpSetting.setListener(httpListener);
        httpSetting.setHost(Configuration.getPersonalHost());
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }
    
    //添加商品
    public void addPopProductToCart(IMyActivity who, String skuId, int num, String sourceValue, SourceEntity source){
        // One CartSkuSummary with the given count; the listener carries sourceValue into the end
        // event.
        ShoppingCartRequests.addSingleProductToCart(who, new CartSkuSummary(skuId, num), false, false, true, 
                new PopCombineOrderAddListener(this, sourceValue));
    }
    
    //同步购物车
    public void syncPopCart(HttpGroup httpGroup, IMyActivity activity, CartRequest request, String from, String sourceValue, ViewGroup container){
        ShoppingCartRequests.syncCartWithNoCache(httpGroup, activity, request, new ShoppingBaseController.ShoppingHttpListener(new PopCombineOrderSyncListener()), from, sourceValue, container);
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int msgFromActivity) {

    }
    
    /**
     * As an inner class, its postEvent reaches the enclosing interactor. A null or empty error
     * message posts nothing. Otherwise the message itself travels in the error event, which the
     * combine-order sync listener does not do.
     */
    class  PopCombineOrderSyncListener implements ShoppingBaseController.ShoppingListener{

        @Override
        public void onError(String errorMsg) {
            if(!TextUtils.isEmpty(errorMsg)){
                postEvent(new CartBundleEvent("cartPopCombineOrderSyncError", errorMsg));
            }
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("cartResponse", cartResponse);
            postEvent(new CartBundleEvent("cartPopCombineOrderSyncEnd", bundle));
        }

        @Override
        public void onReady() {
            
        }
        
    }
    
}
