/*
 * Handles the response to the linkman list request. On success it parses the result array into the
 * activity's linkmanList, passes that list to the adapter and posts a runnable that shows it. On
 * any other outcome it posts a runnable that hides the list.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

final class LinkmanListLoadListener implements HttpGroup.OnCommonListener {
    final LinkmanListActivity activity;
    LinkmanListLoadListener(LinkmanListActivity linkmanListAcrivity) {
        activity = linkmanListAcrivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy jsonObject = response.getJSONObject();
        String code = FlightJsonParser.getString("code", jsonObject);
        JSONArray array = FlightJsonParser.getJSONArrayOrNull("result", jsonObject);

        // Success needs code "0" together with a result array. Anything else, including code "0"
        // with no array, takes the empty path.
        if (!(code.equals("0") && array != null)) {
            activity.post(new HideListOnEmptyRunnable(this));

            return;
        }

        activity.linkmanList = FlightJsonParser.parseContactList(array);

        Log.d("LinkmanListActivity", "mLinkmans = " + activity.linkmanList.size());

        activity.adapter.setLinkmen(activity.linkmanList);

        activity.post(new ShowLinkmanListRunnable(this));
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        Log.d("LinkmanListActivity", "error");
        activity.post(new HideListOnErrorRunnable(this));
    }
}
