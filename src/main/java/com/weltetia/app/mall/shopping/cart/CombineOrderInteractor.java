/*
 * Drives three network calls for the combine-order screen: a recommendation query, a
 * single-product add and a cart sync without cache. Each call gets its own listener, which carries
 * the fresh flag and posts a CartBundleEvent back through this interactor. The presenter therefore
 * sees results only as events, whose names differ between fresh mode (flag 1) and other modes.
 * cancleIO and clearState do nothing, so requests already queued are not stopped here.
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

public class CombineOrderInteractor extends BaseInteractor{
    
    /**
     * Builds a JSON request for the uniformRecommend function on the personal host and queues it
     * on the async pool; CombineOrderRecommendListener parses the reply. skus, source, fresh and
     * needFreshTags are always put. The three string filters are put only when TextUtils.isEmpty
     * is false, so both null and "" are left out.
     */
    public void queryUniformRecommend(JSONArray skus, String priceNeed,
                                      String weightNeed, String priceRange, Integer source, Integer fresh, Integer needFreshTags) {
        CombineOrderRecommendListener httpListener = new CombineOrderRecommendListener(this, fresh);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.putJsonParam("skus", skus);
        httpSetting.putJsonParam("source", source);
        httpSetting.putJsonParam("fresh", fresh);
        httpSetting.putJsonParam("needFreshTags", needFreshTags);
        if (!TextUtils.isEmpty(priceNeed))
            httpSetting.putJsonParam("priceNeed", priceNeed);
        if (!TextUtils.isEmpty(weightNeed))
            httpSetting.putJsonParam("weightNeed", weightNeed);
        if (!TextUtils.isEmpty(priceRange))
            httpSetting.putJsonParam("priceRange", priceRange);
        httpSetting.setFunctionId("uniformRecommend");
        httpSetting.setListener(httpListener);
        httpSetting.setHost(Configuration.getPersonalHost());
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }
    
    
    //添加商品
    public void addSingleProductToCart(IMyActivity who, String skuId, int num, String sourceValue, SourceEntity source, int fresh){
        // The product is wrapped as a single CartSkuSummary with the given count. The add listener
        // keeps fresh and sourceValue, so its result event is named and filled to match.
        ShoppingCartRequests.addSingleProductToCart(who, new CartSkuSummary(skuId, num), false, false, true, 
                new CombineOrderAddListener(this, fresh, sourceValue));
    }
    
    //同步购物车
    public void syncCartWithNoCache(HttpGroup httpGroup, IMyActivity activity, CartRequest request, String from, String sourceValue, ViewGroup container, int freshFlag){
        // The sync listener is wrapped in ShoppingHttpListener before being handed to the shared
        // request helper.
        ShoppingCartRequests.syncCartWithNoCache(httpGroup, activity, request, new ShoppingBaseController.ShoppingHttpListener(new CombineOrderSyncListener(freshFlag)), from, sourceValue, container);
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int msgFromActivity) {

    }
    
    /**
     * As an inner class, its postEvent goes to the enclosing interactor. onError posts nothing
     * when the message is null or empty; a non-empty message yields the sync error event, using
     * the fresh variant when freshFlag is 1.
     */
    class  CombineOrderSyncListener implements ShoppingBaseController.ShoppingListener{
        int freshFlag;
        
        public CombineOrderSyncListener(int freshFlag) {
            super();
            this.freshFlag = freshFlag;
        }

        @Override
        public void onError(String errorMsg) {
            if(!TextUtils.isEmpty(errorMsg)){
                if(freshFlag == 1){
                    postEvent(new CartBundleEvent("cartFreshCombineOrderSyncError"));
                }else{
                    postEvent(new CartBundleEvent("cartCombineOrderSyncError"));
                }
            }
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("cartResponse", cartResponse);
            if(freshFlag == 1){
                postEvent(new CartBundleEvent("cartFreshCombineOrderSyncEnd", bundle));
            }else{
                postEvent(new CartBundleEvent("cartCombineOrderSyncEnd", bundle));
            }
        }

        @Override
        public void onReady() {
            
        }
        
    }
    
}
