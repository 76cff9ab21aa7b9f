/*
 * Sends one like or unlike request for a comment and, when the server accepts it, shows the new
 * like state and count on the like view. run() builds the request with itself as the listener and
 * adds it to the activity's async pool. onEnd reads the reply and hands the view update and the
 * listener call to activity.post, so neither runs directly inside the network callback.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Runs after the login check: likes the comment (or withdraws the like when zanStatus is true) and
 * shows the state and count of the reply on the like view, then tells the listener.
 */
class ZanRunnable implements Runnable, HttpGroup.OnAllListener {
    final CommentLikeView likeView;
    final String bId;
    final String channelId;
    final String eId;
    final boolean zanStatus;
    final String commentId;
    final BaseActivity activity;
    final CommentLikeView.OnLikeViewClickListener listener;

    ZanRunnable(CommentLikeView likeView, String bId, String channelId, String eId, boolean zanStatus, String commentId,
                BaseActivity activity, CommentLikeView.OnLikeViewClickListener listener) {
        this.likeView = likeView;
        this.bId = bId;
        this.channelId = channelId;
        this.eId = eId;
        this.zanStatus = zanStatus;
        this.commentId = commentId;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("zanComment");
        setting.putJsonParam("bId", bId);
        setting.putJsonParam("channelId", channelId);
        setting.putJsonParam("eId", eId);
        setting.putJsonParam("commentId", commentId);
        // cancel is 1 when zanStatus is true and 0 otherwise; the state shown afterwards comes
        // from the reply's own cancel field, not from zanStatus.
        setting.putJsonParam("cancel", zanStatus ? 1 : 0);
        setting.setEffect(0);
        setting.setNotifyUser(false);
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
        JSONObjectProxy data = json == null ? null : json.getJSONObjectOrNull("data");
        // A missing data object, or a code or status other than 0 (absent fields read as -1),
        // leaves the view and listener untouched.
        if (data == null || json.optInt("code", -1) != 0 || data.optInt("status", -1) != 0) {
            return;
        }
        // A reply cancel of 0 means the comment is now liked; a missing cancel also reads as
        // liked, and a missing cnt as 0.
        final boolean status = data.optInt("cancel", 0) == 0;
        final int count = data.optInt("cnt", 0);
        activity.post(new Runnable() {
            @Override
            public void run() {
                likeView.updateUI(status, count);
                if (listener != null) {
                    listener.onZanResult(commentId, status, count);
                }
            }
        });
    }

    /**
     * Network errors are dropped, so the view keeps its old state.
     */
    @Override
    public void onError(HttpError httpError) {
    }
}
