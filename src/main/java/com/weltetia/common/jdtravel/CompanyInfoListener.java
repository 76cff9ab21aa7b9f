/*
 * Handles the reply to a company lookup for the flight detail screen by copying the result's name
 * and iata code into the activity's companyName and companyInfo fields. The ready and error
 * callbacks do nothing, so a failed request leaves both fields as they were and shows no message.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CompanyInfoListener implements HttpGroup.OnCommonListener {
    final IntFlightDetailActivity activity;

    CompanyInfoListener(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            // getJSONObject throws when "result" is missing. The catch then leaves companyName and
            // companyInfo unchanged.
            JSONObjectProxy result = httpResponse.getJSONObject().getJSONObject("result");
            Log.d("IntFlightDetailActivity", "json = " + result);
            this.activity.companyName = result.optString("companyName");
            // companyInfo takes the "iata" field.
            this.activity.companyInfo = result.optString("iata");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }
}
