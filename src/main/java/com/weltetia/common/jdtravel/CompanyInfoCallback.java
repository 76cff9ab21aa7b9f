/*
 * Copies the companyName and iata values from the "result" object of a company-info response into
 * the activity's outbound ticket. onReady and onError do nothing, so a failed request leaves the
 * ticket's fields as they were.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CompanyInfoCallback implements HttpGroup.OnCommonListener {
    final FlightDetailActivity activity;

    CompanyInfoCallback(FlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {

        try {
            // Any exception while reading the response is caught below and only printed, leaving
            // the ticket untouched. The goTicket null check skips the copy when no ticket is
            // loaded.
            JSONObjectProxy json = httpResponse.getJSONObject().getJSONObject("result");
            Log.d("FlightDetailActivity", "json = " + json);
            if (activity.goTicket != null) {
                activity.goTicket.companyName = json.optString("companyName");
                activity.goTicket.vendorTag = json.optString("iata");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
    }
}
