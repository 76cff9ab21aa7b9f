/*
 * Network callback for one prize-type request. A null response and an HTTP error both go to the
 * fragment's postLoadPrizes with the same type. A real response has its JSON logged, and then it
 * is posted through the fragment as an AwardTypeResponseRunnable.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class AwardTypeRequestListener implements HttpGroup.OnAllListener {

    final JShopMyAwardFragment fragment;

    final int type;

    AwardTypeRequestListener(JShopMyAwardFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A null response takes the same path as an error.
        if (httpResponse == null) {
            fragment.postLoadPrizes(type);
        } else {
            final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            Log.d("JShopMyAwardFragment", "response json --> : " + jsonObject);
            // The runnable reads the type and the fragment back from this listener.
            fragment.post(new AwardTypeResponseRunnable(this, jsonObject));
        }
    }

    @Override
    public void onError(HttpError arg0) {
        fragment.postLoadPrizes(type);
    }

    @Override
    public void onProgress(int arg0, int arg1) {

    }

}
