/*
 * Receives the result of the category request. A response whose JSON yields at least one category
 * is posted as a CategoryLoadedRunnable. An HTTP error, or a null or empty list, calls
 * postTitleAction instead. Progress is only logged.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

class CategoryRequestListener implements HttpGroup.OnAllListener {

     final MiaoShaWithCommonTitleActivity activity;

     CategoryRequestListener(MiaoShaWithCommonTitleActivity activity) {
    	this.activity = activity;
    }

     @Override
    public void onStart() {
     }

     @Override
    public void onProgress(int max, int progress) {
         Log.d("MiaoShaWithCommonTitleActivity","onProgress");
     }

     @Override
    public void onError(HttpError httpError) {
         Log.d("MiaoShaWithCommonTitleActivity","onError : "+httpError.toString());
        activity.postTitleAction();
     }

     @Override
    public void onEnd(HttpResponse httpResponse) {
         // A null response or a null JSON object falls through both branches, so neither the
         // loaded runnable nor postTitleAction runs.
         if(httpResponse!=null&&httpResponse.getJSONObject()!=null){
             List<MiaoshaCategoryEntity> categorys= MiaoshaCategoryEntity.toList(httpResponse.getJSONObject());
            if(categorys!=null&&categorys.size()>0){
                 // The response itself is passed along because CategoryLoadedRunnable stores its
                 // full JSON text, not just the parsed list.
                 activity.post(new CategoryLoadedRunnable(this, httpResponse, categorys));
             }else{
                activity.postTitleAction();
             }
         }
     }
}
