/*
 * Parses the uniformRecommend reply for the combine-order screen and forwards it as a
 * CartBundleEvent through CombineOrderInteractor. On success, the body's ware list, price tags,
 * fresh tags and freight rule are packed into one Bundle. On an HTTP error, an event without data
 * is posted. A fresh flag of 1 selects the fresh event names.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.engine.entity.FreshTag;
import com.weltetia.app.mall.shopping.engine.entity.PriceTag;
import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

 class CombineOrderRecommendListener implements HttpGroup.CustomOnAllListener {
    
    final CombineOrderInteractor interactor;
    /**
     * The same Integer that queryUniformRecommend sent as the fresh request parameter, so the
     * reply is posted under the matching event name.
     */
    final Integer freshFlag;
    
    CombineOrderRecommendListener(CombineOrderInteractor interactor, Integer fresh){
        this.interactor = interactor;
        this.freshFlag = fresh;
    }
    
    @Override
    public void onStart() {
        if (Log.D) {
            Log.d("CombineOrderInteractor", "Start to get recomand product list...");
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("CombineOrderInteractor", "End to get recomand product list...");

        }
        JSONObjectProxy body = httpResponse.getJSONObject();
        // Each array is read with getJSONArrayOrNull and passed as-is to the matching toList
        // converter.
        final JSONArrayPoxy wareInfoListArray = body.getJSONArrayOrNull("wareInfoList");
        final JSONArrayPoxy priceTagsArray = body.getJSONArrayOrNull("priceTags");
        final JSONArrayPoxy freshTagsArray = body.getJSONArrayOrNull("freshTags");
        ArrayList<CartRecommend> recomandList = CartRecommend.toList(wareInfoListArray);
        ArrayList<PriceTag> priceTagList = PriceTag.toList(priceTagsArray); 
        ArrayList<FreshTag> freshTagList = FreshTag.toList(freshTagsArray);
        // The freight rule text is read with getStringOrNull and stored under freightRule, next to
        // the three lists.
        String freight = body.getStringOrNull("freightRule");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("recommendedSkus", recomandList);
        bundle.putParcelableArrayList("priceTags", priceTagList);
        bundle.putParcelableArrayList("freshTags", freshTagList);
        bundle.putString("freightRule", freight);
        if(freshFlag == 1){
            interactor.postEvent(new CartBundleEvent("cartFreshCombineOrderEnd", bundle));
        }else{
            interactor.postEvent(new CartBundleEvent("cartCombineOrderEnd", bundle));
        }
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(HttpError err) {
        if (Log.D) {
            Log.d("CombineOrderInteractor", "Error to get recomand product list...");
        }
        if(freshFlag == 1){
            interactor.postEvent(new CartBundleEvent("cartFreshCombineOrderError"));
        }else{
            interactor.postEvent(new CartBundleEvent("cartCombineOrderError"));
        }
    }

}
