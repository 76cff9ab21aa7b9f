/*
 * Ends the message-delete request: the reply and error paths both go through show, which posts to
 * the activity's handler, dismisses cleanDialog and shows a centered toast.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/** The delete request of the message settings: closes the clean dialog and tells the outcome (code 0: done). */
final class DeleteMessageListener implements HttpGroup.OnCommonListener {
    final MessageSettingActivity activity;

    DeleteMessageListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // optInt defaults to -1, so a reply with no code counts as a failure, just like a null
        // JSON body.
        boolean done = httpResponse.getJSONObject() != null && httpResponse.getJSONObject().optInt("code", -1) == 0;
        show(done ? R.string.clean_message_success : R.string.clean_message_failure, done);
    }

    public final void onError(HttpGroup.HttpError httpError) {
        show(R.string.clean_message_failure, false);
    }

    private void show(int text, boolean done) {
        activity.handler.post(() -> {
            activity.cleanDialog.dismiss();
            // The toast style differs between success and failure, and the string is read from
            // resources when the task runs.
            ToastUtils.showToastInCenter(activity, (byte) (done ? 2 : 1), activity.getString(text), 0);
        });
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
