/*
 * Builds and reads the back-and-exchange request for MyBackAndExchangeActivity: onReady tags the
 * request body, and onEnd turns the reply into BackExchange items. The error path and a null or
 * empty result both post a ShowEmptyStateTask built on this holder, while a non-empty list goes
 * straight to the activity.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.BackExchange;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

/**
 * Reply of the back-and-exchange request: the subItemList entries that carry a url and a functionId
 * become the list; none, or a failed request, shows the no-data view.
 */
final class BackExchangeActivityHolder implements HttpGroup.OnCommonListener {

    final MyBackAndExchangeActivity activity;
    final ExceptionReporter reporter;

    BackExchangeActivityHolder(MyBackAndExchangeActivity activity, ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        httpSettingParams.putJsonParam("type", "BackExchange");
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        activity.post(new ShowEmptyStateTask(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONArrayPoxy subItemList = httpResponse.getJSONObject().getJSONArrayOrNull("subItemList");
        if (subItemList == null) {
            // Reporting does not return, so toList is still called with the null array.
            reporter.reportHttpBusinessException(httpResponse);
        }
        ArrayList<BackExchange> list = BackExchange.toList(subItemList);
        if (list == null || list.isEmpty()) {
            activity.post(new ShowEmptyStateTask(this));
            return;
        }
        // This runs on the thread that calls onEnd, unlike the empty-state path, which goes
        // through post.
        activity.showBackExchanges(list);
    }
}
