/*
 * Routes the outcome of the add-comment request back to the activity that owns the sending
 * AddCommentRequestRunnable. A failure shows the send-failure message, and a completed response
 * goes to handleCommentResponse. Progress and start events are ignored.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class AddCommentRequestListener implements HttpGroup.OnAllListener {
    final AddCommentRequestRunnable requestRunnable;

    AddCommentRequestListener(AddCommentRequestRunnable addCommentRequestRunnable) {
        this.requestRunnable = addCommentRequestRunnable;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(HttpError e) {
        this.requestRunnable.activity.showSendFailure();
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        this.requestRunnable.activity.handleCommentResponse(httpResponse);
    }
}
