/*
 * Handles the help-list request that HelpAndFeedBackActivity.loadHelpItems starts. On error it
 * hides the loading bar and shows a retry dialog. On a reply it hides the bar, checks that code
 * equals "0", parses the first element of feedBackList into HelpItems, and hands a non-empty list
 * to the activity through HelpListUpdater. A missing code, any other code, an empty list and any
 * parse failure all end in showEmpty.
 */
package com.weltetia.app.mall.personel.help;

import com.jd.framework.json.JDJSON;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

import org.json.JSONException;

class FeedbackListListener implements HttpGroup.OnCommonListener {
    final HelpAndFeedBackActivity activity;

    FeedbackListListener(HelpAndFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingsParams) {

    }

    @Override
    public void onError(HttpError error) {
        if (Log.D) {
            Log.d(HelpAndFeedBackActivity.TAG, " loadEntryList -->> onError " + error);
        }
        // Stop loading animation
        activity.showLoading(false);
        // The dialog's retry button calls loadHelpItems again, which restarts the whole request.
        activity.showErrorDialog();
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {

        if (Log.D) {
            Log.d(HelpAndFeedBackActivity.TAG, " loadEntryList -->> onEnd " + httpResponse);
        }
        // Stop loading animation
        activity.showLoading(false);

        JSONObjectProxy jsonObject = httpResponse.getJSONObject();

        try {

            // A missing or null code is handled the same way as a failed reply.
            if (!jsonObject.isNull("code")) {
                String stateCode = jsonObject.getString("code");
                // Only the exact string "0" counts as success; for example, "1" goes to showEmpty.
                if ("0".equals(stateCode)) {
                    try {
                        // Only element 0 of the feedBackList array is parsed: it is turned back
                        // into a JSON string and deserialised with the list type from
                        // HelpItemListToken. Any exception while reading or parsing is caught
                        // below.
                        List<HelpItem> items = (List<HelpItem>) JDJSON.parseObject(jsonObject
                                .getJSONArray("feedBackList").get(0).toString(), new HelpItemListToken(this)
                                .getType());
                        if (items == null || items.isEmpty()) {
                            // 显示空
                            activity.showEmpty();
                        } else {
                            // The empty check runs before handleValidData, so the list is posted
                            // without a second check, whatever that call does to it.
                            HelpItem.handleValidData(items);
                            // 更新数据
                            activity.post(new HelpListUpdater(this, items));
                        }
                    } catch (Throwable throwable) {
                        // Catching Throwable covers JSON, cast and runtime errors alike, so a bad
                        // payload shows the empty state instead of escaping the callback.
                        throwable.printStackTrace();
                        // 解析失败时显示空
                        activity.showEmpty();
                    }
                } else {
                    activity.showEmpty();
                }
            } else {
                activity.showEmpty();
            }

        } catch (JSONException e) {
            // Reached when reading code fails; it logs only in debug builds and then shows the
            // empty state.
            if (Log.D) {
                Log.d(HelpAndFeedBackActivity.TAG, "parse bank card data ", e);
            }
            activity.showEmpty();
        }

    }

}
