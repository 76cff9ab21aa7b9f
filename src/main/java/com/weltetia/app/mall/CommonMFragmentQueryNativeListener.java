/*
 * Handles the answer to the native-page query for an activity id. onReady records when the request
 * started. onEnd requires code 0, a subCode other than 1, isNative 0 and an answer that arrived in
 * time, and only then posts CommonMFragmentNativeJumpTask. The fragment's hasJumpToNative blocks a
 * second jump until CommonMFragmentNativeJumpDoneTask clears it.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

class CommonMFragmentQueryNativeListener implements HttpGroup.OnCommonListener {
    /**
     * Set in onReady; onEnd measures the round trip against it.
     */
    private long startTime;
    final CommonMFragment fragment;
    final String activityId;
    final boolean isOnCreate;

    CommonMFragmentQueryNativeListener(CommonMFragment fragment, boolean isOnCreate, String activityId) {
        this.fragment = fragment;
        this.isOnCreate = isOnCreate;
        this.activityId = activityId;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        boolean timeToNative = false;
        JSONObjectProxy json = response.getJSONObject();
        String code;
        if (json != null) {
            boolean isNative = false;
            try {
                code = json.getString("code");
                String subCode = json.getString("subCode");
                // Any other code, or a subCode of 1, ends handling with no jump.
                if (!code.equals("0") || subCode.equals("1")) {
                    return;
                }
                // A missing field lands in the catch below: isNative stays false, so no jump
                // follows, although the timing is still computed and logged.
                isNative = json.getString("isNative").equals("0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only jump to the native page if the answer arrived soon enough.
            long endTime = System.currentTimeMillis();
            if (this.isOnCreate) {
                // On creation the deadline is 200 ms after the fragment's gentokenEndTimeMillis;
                // for example, with that at 10000, an answer at 10150 qualifies and one at 10250
                // does not.
                timeToNative = endTime <= this.fragment.gentokenEndTimeMillis + 200;
            } else {
                // Otherwise the round trip must be under 300 ms: a request started at 5000
                // qualifies if it ends at 5299, but not if it ends at 5300.
                if (this.startTime + 300 > endTime) {
                    timeToNative = true;
                }
            }
            Log.d(this.fragment.TAG, "request cost:" + (endTime - this.startTime) + "    hasjumpNative:" + this.fragment.hasJumpToNative + "  isNative:" + isNative + "  timmeToNative:" + timeToNative);
            if (isNative && timeToNative && !this.fragment.hasJumpToNative) {
                // The flag is set before posting, so another answer that arrives before the task
                // runs cannot post a second jump.
                this.fragment.hasJumpToNative = true;
                this.fragment.post(new CommonMFragmentNativeJumpTask(this));
            }
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // Errors are only logged; no jump happens.
        Log.d(this.fragment.TAG, "queryNative error:" + error);
    }
}
