/*
 * Handles the feedback-menu response. When the reply's code is "0", it stores cacheTime multiplied
 * by 1000 in preferences under "feedBack" and turns the feedBackMenu array into the activity's
 * contactTypes, one showName per entry. If that produces no names, it falls back to the bundled
 * pg_new_feedback_contact_type array. Errors and the ready callback do nothing, so contactTypes
 * keeps its previous value.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FeedbackMenuListener implements HttpGroup.OnCommonListener {
    final FeedbackActivity activity;

    FeedbackMenuListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy jsonObjectProxy = response.getJSONObject();
        if (jsonObjectProxy != null) {
            // 接口请求操作成功
            if ("0".equals(jsonObjectProxy.optString("code"))) {
                // optLong yields 0 for a missing cacheTime, so 0 is stored then; a cacheTime of
                // 3600 is saved as 3600000.
                CommonUtil.putLongToPreference(
                        "feedBack",
                        jsonObjectProxy.optLong("cacheTime") * 1000);
                JSONArray data = jsonObjectProxy
                        .optJSONArray("feedBackMenu");
                // A missing or non-array feedBackMenu leaves contactTypes unchanged; only an array
                // that yields no names takes the fallback.
                if (data != null) {
                    final List<String> types = new ArrayList<>();
                    FeedbackActivity.FeedbackType feedbackType;
                    for (int i = 0; i < data.length(); i++) {
                        // Only showName reaches contactTypes; id and the parent value stay in this
                        // local object.
                        feedbackType = new FeedbackActivity.FeedbackType();
                        JSONObject obj = data.optJSONObject(i);
                        // A null entry still adds a name, the fresh FeedbackType's unset showName,
                        // so the list always has one item per array slot.
                        if (obj != null) {
                            feedbackType.id = obj.optString("id");
                            feedbackType.showName = obj.optString("showName");
                            feedbackType.typeValue = obj.optString("parent");
                        }
                        types.add(feedbackType.showName);
                    }
                    // Because every slot adds a name, the list is empty only for an array of
                    // length 0.
                    if (!types.isEmpty()) {
                        String[] contactTypes = new String[types.size()];
                        types.toArray(contactTypes);
                        activity.contactTypes = contactTypes;
                    } else {
                        activity.contactTypes = activity.getResources()
                                .getStringArray(R.array.pg_new_feedback_contact_type);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
    }
}
