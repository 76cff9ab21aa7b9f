/*
 * Handles the price query response. onEnd lowers the pending count, posts a mask refresh, then
 * inspects the JSON. A null or error response is retried once and after that falls back to
 * FallbackRunnable. A good response copies the priceInfo fields into goTicket and posts
 * PriceRefreshTask. Parse failures and network errors post PriceErrorTask, which follows the same
 * retry-then-redraw rule.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

final class PriceInfoCallback implements HttpGroup.OnCommonListener {
    final FlightDetailActivity activity;

    PriceInfoCallback(FlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The count is lowered before LoadingDismissTask is posted, and both happen before
        // parsing, so the mask updates on every path.
        activity.pendingRequests--;
        activity.mHandler.post(new LoadingDismissTask(this));
        try {
            JSONObjectProxy json = httpResponse.getJSONObject();
            if (json == null || FlightJsonParser.hasErrorCode(json)) {
                if (activity.priceQueryDone) {
                    activity.mHandler.post(new FallbackRunnable(this));
                } else {
                    // This retry is issued directly on the callback's thread, while PriceErrorTask
                    // retries on the handler thread. In both, the flag is set first.
                    activity.priceQueryDone = true;
                    activity.queryPrice(activity.priceQueryResult);
                }
                // Returning here skips both the ticket update and PriceRefreshTask.
                return;
            }
            // A missing priceInfo object makes getJSONObject throw, and the catch below posts
            // PriceErrorTask.
            JSONObject priceInfo = json.getJSONObject("result").getJSONObject("priceInfo");
            if (activity.goTicket != null) {
                // optInt turns missing or non-numeric price keys into 0.
                activity.goTicket.price = priceInfo.optInt("price");
                activity.goTicket.venderPrice = priceInfo.optInt("venderPrice");
                activity.goTicket.originalPrice = priceInfo.optInt("originalPrice");
                activity.goTicket.fullPrice = priceInfo.optInt("fullPrice");
                activity.goTicket.buildfee = priceInfo.optInt("buildFee");
                activity.goTicket.oilTax = priceInfo.optInt("oilTax");
                activity.goTicket.childSalePrice = priceInfo.optInt("childSalePrice");
                activity.goTicket.childVenderPrice = priceInfo.optInt("childVenderPrice");
                activity.goTicket.childOilTax = priceInfo.optInt("childOilTax");
                activity.goTicket.airchinaTripId = priceInfo.optString("airchinaTripId");
                // Only an exact "0" disables child tickets. A missing flag or any other value
                // enables them.
                if ("0".equals(priceInfo.optString("supportChildrenFlag"))) {
                    activity.goTicket.supportChild = false;
                } else {
                    activity.goTicket.supportChild = true;
                }
            }
            // The refresh is posted even when goTicket is null.
            activity.mHandler.post(new PriceRefreshTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            activity.mHandler.post(new PriceErrorTask(this));
        }
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        activity.pendingRequests--;
        activity.mHandler.post(new PriceErrorTask(this));
    }
}
