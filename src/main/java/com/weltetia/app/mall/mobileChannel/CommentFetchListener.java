/*
 * Listens to a comment request whose result goes to the activity's handleCommentResponse. Both
 * outcomes first hide the loading view (4 is View.INVISIBLE). An error then shows the send-failure
 * message instead of handling a response.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CommentFetchListener implements HttpGroup.OnCommonListener {
    final CommentActivity activity;

    CommentFetchListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError httpError) {
        this.activity.setLoadingVisibility(4);
        this.activity.showSendFailure();
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        this.activity.setLoadingVisibility(4);
        this.activity.handleCommentResponse(httpResponse);
    }
}
