/*
 * Tracks one detail request for the dynamic detail fragment. onStart marks the fragment loading,
 * and onEnd hands the response to a DynamicDetailResultRunnable through the fragment's post.
 * onError clears loading and posts a ResetLoadingRunnable to undo the page step. Both endings call
 * onRequestEnd right after posting.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class DynamicDetailHttpListener implements HttpGroup.OnAllListener {
    final JShopDynamicNormalDetailFragment detailFragment;
    final int loadType;

    DynamicDetailHttpListener(JShopDynamicNormalDetailFragment fragment, int loadType) {
        this.detailFragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        // DynamicLoadMoreListener checks isLoading and drops load-more requests while it is true.
        detailFragment.isLoading = true;
    }

    @Override
    public void onEnd(final HttpResponse httpResponse) {
        detailFragment.post(new DynamicDetailResultRunnable(this, httpResponse));
        detailFragment.onRequestEnd();
    }

    @Override
    public void onError(HttpError httpError) {
        Log.d("JShopDynamicNormalDetailFragment", "onError");
        detailFragment.isLoading = false;
        detailFragment.post(new ResetLoadingRunnable(this));
        detailFragment.onRequestEnd();
    }

    @Override
    public void onProgress(int max, int progress) {
    }
}
