/*
 * Processes the response to a posted comment: reads the result object and shows its msg with a
 * toast style chosen by success. On success it builds the returned comment, adds it to the
 * adapter, scrolls the list to position 0 and increments the shown count.
 */
package com.weltetia.common.sample.jshop.ui;

import android.text.TextUtils;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

class CommentSendSuccessTask implements Runnable {
    final HttpResponse response;
    final CommentSendListener listener;
    CommentSendSuccessTask(CommentSendListener listener,HttpResponse response){
        this.listener = listener;
        this.response = response;
    }

    public void run() {
        JSONObject body = response.getJSONObject();
        JSONObject result = body == null ? null : body.optJSONObject("result");

        // A missing body or result object is ignored silently, with no toast.
        if (result != null) {
            String msg = result.optString("msg");
            boolean success = result.optBoolean("success");
            if (!TextUtils.isEmpty(msg)) {
                // Toast type byte 2 is used for success and 1 for failure, the same 1 that the
                // error tasks pass.
                ToastUtils.showToastInCenter(listener.sender.view.activity,success ? (byte) 2
                        : (byte) 1, msg, 0);
            }
            if (success) {
                JshopComment.JshopDynamicComment dc = new JshopComment.JshopDynamicComment(result.optJSONObject("comment"));
                if (listener.sender.view.commentAdapter != null && dc != null) {
                    listener.sender.view.commentAdapter.addComment(dc);
                    listener.sender.view.commentListView.setSelection(0);
                    listener.sender.view.commentCount++;
                    listener.sender.view.showCommentCount(listener.sender.view.commentCount);
                }
            }
        }
    }
}
