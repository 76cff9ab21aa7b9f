/*
 * Applies a finished delete on the activity: removes the comment from the adapter, decrements the
 * shared comment count and redisplays it, then shows the server's msg, if any, as a toast.
 */
package com.weltetia.common.sample.jshop.ui;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

class CommentDeleteSuccessTask implements Runnable {
    final CommentDeleteListener listener;
    final HttpResponse response;
    CommentDeleteSuccessTask(CommentDeleteListener listener,HttpResponse response){
        this.listener = listener;
        this.response = response;
    }

    public void run() {
        listener.view.commentAdapter.removeComment(listener.comment);
        listener.view.commentCount--;
        listener.view.showCommentCount(listener.view.commentCount);

        JSONObject data = response.getJSONObject();
        // A missing body or missing msg gives null or empty text, so no toast is shown.
        String msg = data == null ? null : data.optString("msg");
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastInCenter(listener.view.activity,(byte) 1,msg,0);
        }
    }
}
