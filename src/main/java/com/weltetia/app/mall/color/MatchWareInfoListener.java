/*
 * Handles the product-match response. It empties the activity's HTTP queue and parses
 * matchWareInfoList into JDColorProductModel items tagged with the query. A non-empty list goes to
 * handleMatchedProducts; an empty or null list is reported and shows the empty state.
 * matchInFlight is cleared after every response, whether or not it parsed, and after every error.
 */
package com.weltetia.app.mall.color;

import com.weltetia.common.entity.JDColorProductModel;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class MatchWareInfoListener implements HttpGroup.OnAllListener {
    final ProductMatchRequest datasource;
    final String query;
    final ExceptionReporter reporter;

    MatchWareInfoListener(ProductMatchRequest productMatchRequest, String query, ExceptionReporter exceptionReporter) {
        this.datasource = productMatchRequest;
        this.query = query;
        this.reporter = exceptionReporter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        String query = this.query;
        // The queue is cleared before parsing, so it is emptied even if parsing throws.
        this.datasource.activity.httpGroup.getQueue().clear();
        try {
            try {
                JSONObjectProxy jsonObject = httpResponse.getJSONObject();
                if (Log.D) {
                    Log.d(CameraActivity.TAG, "matchWareInfoListObjectProxy==== " + jsonObject.toString());
                }
                // The raw array, which may be null, is stored on the activity before it is
                // converted.
                this.datasource.activity.matchWareInfos = jsonObject.getJSONArrayOrNull("matchWareInfoList");
                ArrayList<JDColorProductModel> list = JDColorProductModel.toList(this.datasource.activity.matchWareInfos, query);
                if (list != null && list.size() != 0) {
                    this.datasource.activity.handleMatchedProducts(list);
                } else {
                    this.reporter.reportHttpBusinessException(httpResponse);
                    this.datasource.activity.showEmptyState();
                }
            } catch (Exception e) {
                this.reporter.reportHttpBusinessException(httpResponse);
                e.printStackTrace();
            }
        } finally {
            // This sits in finally so the flag is reset even when parsing throws.
            this.datasource.activity.matchInFlight = false;
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.datasource.activity.matchInFlight = false;
    }

    @Override
    public final void onProgress(int current, int total) {
    }
}
