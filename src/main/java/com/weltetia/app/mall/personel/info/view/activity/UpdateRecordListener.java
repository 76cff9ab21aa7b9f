/*
 * Response listener for the car record update request. onEnd and onError both work out their
 * outcome on the calling thread and post the toast to the activity. Only a reply whose code is "0"
 * also brings the car card page back to the front.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.Intent;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The car record's update: on code "0" the pickers close back to the car card, which reloads
 * (onNewIntent); either way the server's message (else the default text) is shown.
 */
final class UpdateRecordListener implements HttpGroup.OnCommonListener {
    final BaseCarActivity activity;

    UpdateRecordListener(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // A null reply counts as failure, and showToast then gets an empty message beside the
        // error text.
        final boolean done = json != null && "0".equals(json.optString("code"));
        final String message = json == null ? "" : json.optString("message");
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    activity.showToast(activity.getString(R.string.personal_info_base_card_car_setdefault_success), message);
                    // CLEAR_TOP with SINGLE_TOP finishes the pages above a card page already in
                    // the back stack and reuses it, so that page gets the intent through
                    // onNewIntent instead of being created again.
                    activity.startActivity(new Intent(activity, CardCarActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else {
                    activity.showToast(activity.getString(R.string.personal_info_base_card_car_setdefault_error), message);
                }
            }
        });
    }

    @Override
    public void onError(HttpError httpError) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                // A transport error has no server message, so null goes beside the error text.
                activity.showToast(activity.getString(R.string.personal_info_base_card_car_setdefault_error), null);
            }
        });
    }
}
