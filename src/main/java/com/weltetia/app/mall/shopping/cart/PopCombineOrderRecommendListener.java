/*
 * Parses the uniformRecommend reply for the pop combine-order screen and posts it through
 * PopCombineOrderInteractor. Only the ware info list is read from the body; it is converted to
 * CartRecommend items and bundled under recommendedSkus. An HTTP error posts an event with no
 * data. The Log calls run only when Log.D is set.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

 class PopCombineOrderRecommendListener implements HttpGroup.CustomOnAllListener {
    
    final PopCombineOrderInteractor interactor;
    
    PopCombineOrderRecommendListener(PopCombineOrderInteractor interactor){
        this.interactor = interactor;
    }
    
    @Override
    public void onStart() {
        if (Log.D) {
            Log.d("PopCombineOrderInteractor", "Start to get recomand product list...");
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("PopCombineOrderInteractor", "End to get recomand product list...");

        }
        JSONObjectProxy body = httpResponse.getJSONObject();
        // Read with getJSONArrayOrNull and handed to CartRecommend.toList unchanged. The price
        // tags, fresh tags and freight rule that the combine-order listener reads are not read
        // here.
        final JSONArrayPoxy wareInfoListArray = body.getJSONArrayOrNull("wareInfoList");
        ArrayList<CartRecommend> recomandList = CartRecommend.toList(wareInfoListArray);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("recommendedSkus", recomandList);
        interactor.postEvent(new CartBundleEvent("cartPopCombineOrderEnd", bundle));
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(HttpError err) {
        if (Log.D) {
            Log.d("PopCombineOrderInteractor", "Error to get recomand product list...");
        }
        interactor.postEvent(new CartBundleEvent("cartPopCombineOrderError"));
    }

}
