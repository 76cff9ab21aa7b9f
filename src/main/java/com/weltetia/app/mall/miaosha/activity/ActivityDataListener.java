/*
 * Handles the response of the request for the page's activity data. On error it posts a reload
 * runnable built with this listener. On success it reads the "detail" object and posts runnables
 * through activity.post: one for the title and share item, one for the tab background and title
 * buttons, and one badge runnable per entry of the "tab" array.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ActivityDataListener implements HttpGroup.OnAllListener{

     final MiaoShaActivity activity;

     ActivityDataListener(MiaoShaActivity activity) {
    	this.activity = activity;
    }

     @Override
    public void onStart() {
     }

     @Override
    public void onProgress(int max, int progress) {
     }

     @Override
    public void onError(HttpError httpError) {
         activity.post(new MiaoShaReloadRunnable(this));
     }

     @Override
    public void onEnd(HttpResponse httpResponse) {
         JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
         // When "detail" is missing, the whole response is ignored, so url and the tab badges are
         // left unchanged as well.
         JSONObjectProxy detail = httpResponse.getJSONObject().getJSONObjectOrNull("detail");
         if (detail != null) {
             //更新title
             activity.post(new ShareInfoRunnable(this, detail));
            //添加secret
            activity.url = jsonObjectProxy.optString("url");
             // activity.url is assigned just above this post because TabBackgroundRunnable passes
             // it to addSecretItem when it runs.
             activity.post(new TabBackgroundRunnable(this, detail));

            //tab数据
            JSONArrayPoxy tabJson = jsonObjectProxy.getJSONArrayOrNull("tab");
            try {
                for (int i = 0; i < tabJson.length(); i++) {
                    JSONObjectProxy object = tabJson.getJSONObject(i);
                    // Each tab entry is posted with its index i, which updateTabBadge receives as
                    // the tab position. An exception part way through is printed, and it leaves
                    // the earlier badges posted and skips the rest.
                    activity.post(new TabItemRunnable(this, object, i));
                 }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
     }
}
