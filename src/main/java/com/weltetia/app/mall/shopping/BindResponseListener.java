package com.weltetia.app.mall.shopping;

import android.app.Activity;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The answer to the older JD card page's bindJDCard: a bound card (bindJDCardInfo.flag) closes the
 * page with RESULT_OK; otherwise the page shows the answer's message, or its default failure text.
 */
class BindResponseListener implements HttpGroup.OnCommonListener {

    final JDCardBindActivity activity;

    BindResponseListener(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        final JSONObjectProxy info = json == null ? null : json.getJSONObjectOrNull("bindJDCardInfo");
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (info != null && info.optBoolean("flag")) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    activity.showMessage(info == null ? null : info.optString("message"));
                }
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.showBindFailMessage();
            }
        });
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
