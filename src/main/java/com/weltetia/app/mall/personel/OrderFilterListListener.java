/*
 * Reports the reply to the exception reporter, parses orderStatList and hands the result to
 * showOrderStats through activity.post; an error hands null the same way, so showOrderStats
 * receives null on failure.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.JdOrderStat;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

import java.util.List;

/**
 * The order types of allOrdersFunctionList (orderStatList) go to the filter page on its thread; a
 * failed request still shows the page's own entries.
 */
final class OrderFilterListListener implements HttpGroup.OnCommonListener {
    final MyGoodsOrderFilterActivity activity;
    final ExceptionReporter reporter;

    OrderFilterListListener(MyGoodsOrderFilterActivity activity, ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The list is still shown after the report; nothing here depends on the report's outcome.
        reporter.reportHttpBusinessException(httpResponse);
        show(JdOrderStat.toList(httpResponse.getJSONObject().getJSONArrayOrNull("orderStatList")));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        show(null);
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    /**
     * Shared by onEnd and onError so both results reach the page the same way; the parameter is
     * final so the runnable can read the list.
     */
    private void show(final List list) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                MyGoodsOrderFilterActivity.showOrderStats(activity, list);
            }
        });
    }
}
