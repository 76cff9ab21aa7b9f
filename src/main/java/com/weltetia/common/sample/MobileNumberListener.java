/*
 * Reads userInfo.mobile from the reply. When the number is not empty, it posts a Runnable to the
 * activity's handler that writes it into the phone field.
 */
package com.weltetia.common.sample;

import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * The answer of getUserMobile: the user's mobile number (userInfo.mobile) fills an empty phone
 * field, on the main thread.
 */
class MobileNumberListener implements HttpGroup.OnCommonListener {

    final JshopNotifyProductArrivedActivity activity;

    MobileNumberListener(JshopNotifyProductArrivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        JSONObject info = json == null ? null : json.optJSONObject("userInfo");
        // A missing body or userInfo becomes an empty string, which ends the method below without
        // posting.
        final String mobile = info == null ? "" : info.optString("mobile");
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again when the Runnable runs, so a number the user typed in the meantime
                // is not overwritten.
                if (TextUtils.isEmpty(activity.phoneInput.getText())) {
                    activity.phoneInput.setText(mobile);
                }
            }
        });
    }

    /**
     * Errors leave the field as it is.
     */
    @Override
    public void onError(HttpGroup.HttpError error) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
