/*
 * Callbacks for the login-jump request. A finished response is posted to the activity as a
 * LoginJumpResultRunnable. An error calls showNetError directly, without posting. Start, progress
 * and pause do nothing.
 */
package com.weltetia.common.sample.jshopmember;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class LoginJumpHttpListener implements HttpGroup.OnAllAndPauseListener {
    final JshopMemberActivity activity;

    LoginJumpHttpListener(JshopMemberActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onEnd(HttpResponse httpResponse) {
        activity.post(new LoginJumpResultRunnable(this, httpResponse));
    }

    @Override
    public void onError(HttpError error) {
        activity.showNetError();
    }

    @Override
    public void onProgress(int total, int progress) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {

    }

}
