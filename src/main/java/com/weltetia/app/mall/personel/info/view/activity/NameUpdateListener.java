/*
 * Response listener for the name update request, built with the name that was sent. onEnd reads
 * the reply's code and message on the calling thread. It then posts the outcome to the activity,
 * so the toast, the result and finish all run there.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.Intent;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The record's new name: on code "0" the page hands the name back with RESULT_CHANGE_NAME and
 * closes; otherwise the server's message is shown.
 */
final class NameUpdateListener implements HttpGroup.OnCommonListener {
    final NameChangeActivity activity;
    final String name;

    NameUpdateListener(NameChangeActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // Success needs a parsed reply whose code is exactly the string "0"; a missing body counts
        // as failure with an empty message.
        final boolean done = json != null && "0".equals(json.optString("code"));
        final String message = json == null ? "" : json.optString("message");
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (!done) {
                    activity.showToast("", message);
                    return;
                }
                Intent data = new Intent();
                data.putExtra(NameChangeActivity.EXTRA_NAME, name);
                activity.setResult(NameChangeActivity.RESULT_CHANGE_NAME, data);
                activity.finish();
            }
        });
    }

    /**
     * Errors are ignored: no toast is shown, no result is set and the page stays open.
     */
    @Override
    public void onError(HttpError httpError) {
    }
}
