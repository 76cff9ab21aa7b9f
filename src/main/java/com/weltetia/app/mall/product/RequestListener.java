/*
 * Receives the filter HTTP request's callbacks. On success it posts a RefreshTask, parses the
 * response and rebuilds the filters; on error it rebuilds the filters from current data and posts
 * a RetryLoadTask. Progress and start are ignored.
 */
package com.weltetia.app.mall.product;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class RequestListener implements HttpGroup.OnAllListener {
    final SearchFilterFragment fragment;

    RequestListener(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int i, int j) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror) {
        if (Log.D)
            Log.d("SearchFilterFragment", (new StringBuilder()).append(" -->> error:").append(httperror).toString());
        fragment.prepareFilters();
        // Both outcomes end in access$7500 on the fragment through a posted task.
        fragment.productActivity.post(new RetryLoadTask(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse) {
        fragment.productActivity.post(new RefreshTask(this));
        // Parsing comes before prepareFilters so the rebuild uses the new response.
        fragment.parseFilterResponse(httpresponse);
        fragment.prepareFilters();
    }

    @Override
    public final void onStart() {
    }
}
