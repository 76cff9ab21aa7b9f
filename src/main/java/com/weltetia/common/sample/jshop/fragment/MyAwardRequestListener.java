/*
 * Callback for the request that reports which award kinds the user has. It clears the activity's
 * isRequesting flag when the request ends. A null response or an error goes to postRefresh, and a
 * real response is logged and posted as a MyAwardResponseRunnable.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class MyAwardRequestListener implements HttpGroup.OnAllListener {

    final JShopMyAwardFragment fragment;

    MyAwardRequestListener(JShopMyAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // The flag is cleared in onEnd before the null check; onError does not clear it.
        fragment.activity.isRequesting = false;
        if (httpResponse == null) {
            fragment.postRefresh();
        } else {
            final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            Log.d("JShopMyAwardFragment", "response json --> : " + jsonObject);
            fragment.post(new MyAwardResponseRunnable(this, jsonObject));
        }
    }

    @Override
    public void onError(HttpError arg0) {
        fragment.postRefresh();
    }

    @Override
    public void onProgress(int arg0, int arg1) {

    }

}
