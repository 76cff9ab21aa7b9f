/*
 * Receives the intro's profile request callbacks. A JSON answer fills the intro activity's profile
 * fields and registration flag, stores the nickname in BingConfig and refreshes the intro. An
 * answer without JSON only refreshes it. The first error sends message 64 to the intro's handler,
 * which loads the profile again.
 */
package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The reply to "getXBProfile": keeps the assistant's profile and the user's bound phone on the intro, and refreshes
 * it; a failed request is asked again once (message 64).
 */
final class ShowGridTask implements HttpGroup.OnCommonListener {

    private final JDXBIntroActivity activity;

    ShowGridTask(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // Without a body the fields keep their earlier values, and the intro is refreshed with
        // those.
        if (json == null) {
            JDXBIntroActivity.refreshIntro(activity);
            return;
        }
        activity.nickname = json.optString("nickname", null);
        activity.avatarUrl = json.optString("avatar", null);
        activity.signature = json.optString("signature", null);
        activity.profileText = json.optString("profile", null);
        activity.phoneNumber = json.optString("phone_number", null);
        // optBoolean gives false when "registered" is missing, so the next step becomes the phone
        // check.
        activity.registered = json.optBoolean("registered");
        BingConfig.set(new BingConfig(activity.nickname));
        JDXBIntroActivity.refreshIntro(activity);
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // The post-increment compares the old count: 0 on the first error sends 64; later errors
        // only raise the count.
        if (activity.retryCount++ == 0) {
            activity.handler.sendEmptyMessage(64);
        }
    }
}
