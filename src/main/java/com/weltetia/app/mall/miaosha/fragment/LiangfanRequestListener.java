/*
 * Receives one category request's result for categoryIndex and posts LiangfanDataRunnable or
 * LiangfanErrorRunnable on the fragment. requireCategories is passed along so the data step knows
 * whether missing categories count as failure.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class LiangfanRequestListener implements HttpGroup.OnAllListener {
    final MiaoShaNewLiangfanFragment fragment;

    final int categoryIndex;
    final boolean requireCategories;

    LiangfanRequestListener(MiaoShaNewLiangfanFragment fragment, int categoryIndex, boolean requireCategories) {
        this.fragment = fragment;
        this.categoryIndex = categoryIndex;
        this.requireCategories = requireCategories;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int sofar, int total) {

    }

    @Override
    public void onError(HttpError error) {
        fragment.post(new LiangfanErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        // A null response or body posts nothing, so neither the data state nor the error state is
        // applied.
        if (null == response || null == response.getJSONObject()) {
            return;
        }
        fragment.post(new LiangfanDataRunnable(this, response));
    }
}
