/*
 * Listens to the topic-ware request of JShopTopicWareFragment. A failure calls postLoading(true),
 * the same call made when a response yields no rows. A finished response first sets a title chosen
 * by mType, then posts a TopicWareResponseRunnable with the parsed JSON, which fills the grid.
 * Start and progress events only log.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TopicWareRequestListener implements HttpGroup.OnAllListener {
    final JShopTopicWareFragment fragment;

    TopicWareRequestListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onProgress(int max, int progress) {
        Log.e("JShopTopicWareFragment", "onProgress()");
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onError(HttpGroup.HttpError httpError) {
        Log.e("JShopTopicWareFragment", "onError()");
        this.fragment.postLoading(true);
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        Log.e("JShopTopicWareFragment", "onEnd()");
        // Parsing happens here, before posting, so the runnable receives a ready JSON object.
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        // Types other than new, promo and hot leave titleText as it was.
        if (this.fragment.mType.equals("new")) {
            this.fragment.titleText = "上新";
        } else if (this.fragment.mType.equals("promo")) {
            this.fragment.titleText = "店铺促销";
        } else if (this.fragment.mType.equals("hot")) {
            this.fragment.titleText = "店铺热销";
        }
        this.fragment.post(new TopicWareResponseRunnable(this, jSONObject));
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onStart() {
        Log.e("JShopTopicWareFragment", "onStart()");
    }
}
