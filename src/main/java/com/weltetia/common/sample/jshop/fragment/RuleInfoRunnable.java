/*
 * Fills the rule page from a response. It shows the normal view, hides the failure view, then sets
 * the activity time, the description and the award lines from the result object. A response
 * without a result object goes to postRefresh.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONObject;

class RuleInfoRunnable implements Runnable {

    final RuleListener handler;

    final JSONObjectProxy jsonObject;

    RuleInfoRunnable(RuleListener handler, JSONObjectProxy jsonObject) {
        this.handler = handler;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        handler.fragment.normalView.setVisibility(View.VISIBLE);
        // The views switch before parsing, so the normal view is shown even when the result object
        // is missing.
        handler.fragment.failView.setVisibility(
                View.GONE);
        JSONObject result = jsonObject.optJSONObject("result");
        if (result != null) {
            String activityTime = result.optString("activityTime");
            handler.fragment.ruleTimeText.setText(activityTime);
            String text = result.optString("activityDescription");
            if (!TextUtils.isEmpty(text)) {
                // Literal backslash-n sequences in the text become real line breaks. An empty
                // description leaves the earlier text in place.
                text = text.replaceAll("\\\\n", "\n");
                handler.fragment.activityText.setText(text);
            }
            JSONArray awardArray = result.optJSONArray("awardDescription");
            // Award entries are joined with newlines and no trailing one, so ["A","B"] gives
            // "A\nB". A missing or empty array leaves the award text unchanged.
            if (awardArray != null && awardArray.length() > 0) {
                StringBuffer buff = new StringBuffer();
                for (int i = 0; i < awardArray.length(); i++) {
                    if (i < awardArray.length() - 1) {
                        buff.append(awardArray.optString(i)).append("\n");
                    } else {
                        buff.append(awardArray.optString(i));
                    }
                }
                handler.fragment.awardText.setText(buff.toString());
            }
        } else {
            handler.fragment.postRefresh();
        }
    }
}
