/*
 * Network callbacks for the follow-gift request. Neither the error nor the end callback touches
 * the UI itself: each posts a FollowGiftFailRunnable or a FollowGiftResultRunnable to the
 * activity, and that runnable does the work. Start only logs, and progress does nothing.
 */
package com.weltetia.common.sample.jshopmember;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class FollowGiftHttpListener implements HttpGroup.OnAllListener {
    final JshopMemberActivity activity;

    FollowGiftHttpListener(JshopMemberActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {
        Log.d("JshopMemberActivity", "onStart");
    }

    @Override
    public void onProgress(int total, int progress) {

    }

    @Override
    public void onError(HttpError error) {
        Log.d("JshopMemberActivity", "======onerror=====");

        activity.post(new FollowGiftFailRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();

        // Cleared on every completed response, before the result is examined, whether or not the
        // gift was granted. The error path leaves it unchanged.
        activity.followGiftParam = "";

        activity.post(new FollowGiftResultRunnable(this, json));
    }
}
