/*
 * Receives the outcome of the feedback send request. A network error posts FeedbackErrorRunnable
 * to show the failure dialog. A response whose code is "0" logs the send, posts
 * FeedbackFinishRunnable to close the screen and shows the server's message as a toast.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

class FeedbackSubmitListener implements HttpGroup.OnAllListener {

    final FeedbackActivity feedbackActivity;

    FeedbackSubmitListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onError(HttpError error) {
        feedbackActivity.post(new FeedbackErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        try {
            JSONObject jsonObject = response.getJSONObject();
            // getString throws when code or message is missing, and the catch swallows it. Such a
            // response, like any code other than "0", leaves the screen as it is with no dialog.
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if ("0".equals(code)) {
                HomeClickTracker.trackClickWithPageId(feedbackActivity, "MyJD_Feedback_Send", feedbackActivity.className, "", "MyJD_Feedback");
                feedbackActivity.post(new FeedbackFinishRunnable(this));
                ToastUtils.showToast(message);

            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
