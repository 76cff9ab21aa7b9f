/*
 * Handles the response for the extra city list. On success it parses the "result" array into
 * activity.extraCities and then calls fetchCities(refresh, true) on the same thread, so
 * extraCities is set before that call starts. A missing array or an error posts a runnable that
 * shows the fail layout, and also sets activity.flag to true.
 */
package com.weltetia.common.jdtravel.citylist;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CityListResponseListener implements HttpGroup.OnCommonListener {
    final CityActivity activity;
    final boolean refresh;

    CityListResponseListener(CityActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy jsonObject = response.getJSONObject();
        Log.d("CityActivity", "response = " + jsonObject);
        JSONArrayPoxy array = jsonObject.getJSONArrayOrNull("result");
        // A response with no "result" array shows the fail layout and lets the tabs switch again.
        if (array == null) {
            activity.post(new ShowListEmptyRunnable(this));
            activity.flag = true;
        } else {
            activity.extraCities = CityActivity.parseCities(array);
            activity.fetchCities(refresh, true);
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        // View changes go through activity.post. The tab flag is set directly.
        Log.i("CityActivity", "error = " + error.toString());
        activity.flag = true;
        activity.post(new ShowListErrorRunnable(this));
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
    }
}
