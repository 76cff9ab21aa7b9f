/*
 * HTTP listener for posting a comment that forwards the outcome to the activity as a task. The
 * error task shows a failure toast, and the success task reads the result body. The sending task
 * is kept so both tasks can reach the comment view.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CommentSendListener implements HttpGroup.OnAllListener {
    final CommentSendTask sender;
    CommentSendListener(CommentSendTask sender){this.sender = sender;}

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(HttpError error) {
        Log.d("JshopCommentInputView", "onError");
        this.sender.view.activity.post(new CommentSendErrorTask(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        Log.d("JshopCommentInputView", " onEnd " + response.getJSONObject());
        this.sender.view.activity.post(new CommentSendSuccessTask(this,response));
    }
}
