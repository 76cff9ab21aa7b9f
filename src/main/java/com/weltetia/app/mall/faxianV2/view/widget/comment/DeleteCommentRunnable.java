/*
 * When run, sends a deleteComment request carrying the comment's bId, channelId, eId and id, and
 * acts as that request's listener. Only a reply with both code 0 and subCode 0 counts as success,
 * and then onDeleteSuccess is posted through the activity with the same entity. Any other reply, a
 * network error, or a null listener ends without a callback.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Runs after the login check: deletes the user's comment and, when the server took it away, tells
 * the listener on the main thread.
 */
class DeleteCommentRunnable implements Runnable, HttpGroup.OnAllListener {
    final CommentDeleteView deleteView;
    final CommentEntity entity;
    final BaseActivity activity;
    final CommentDeleteView.DeleteListener listener;

    DeleteCommentRunnable(CommentDeleteView deleteView, CommentEntity entity, BaseActivity activity, CommentDeleteView.DeleteListener listener) {
        this.deleteView = deleteView;
        this.entity = entity;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("deleteComment");
        setting.putJsonParam("bId", entity.bId);
        setting.putJsonParam("channelId", entity.channelId);
        setting.putJsonParam("eId", entity.eId);
        setting.putJsonParam("commentId", entity.id);
        setting.setEffect(1);
        setting.setNotifyUser(true);
        setting.setListener(this);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // optInt defaults to -1, so a missing field counts as failure. For example, a reply of
        // {"code":0} without subCode is ignored.
        if (json == null || json.optInt("code", -1) != 0 || json.optInt("subCode", -1) != 0 || listener == null) {
            return;
        }
        // Posted through the activity rather than called directly, so the listener runs on the
        // activity's thread instead of inside the network callback.
        activity.post(new Runnable() {
            @Override
            public void run() {
                listener.onDeleteSuccess(entity);
            }
        });
    }

    @Override
    public void onError(HttpError httpError) {
    }
}
