/*
 * Builds and queues the asynchronous addComment request for one comment's text. It picks which
 * identifiers to send from the activity and attaches AddCommentListener, so the reply comes back
 * to that same activity.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

final class AddCommentRequest implements Runnable {
    final CommentActivity activity;
    final String commentText;

    AddCommentRequest(CommentActivity activity, String commentText) {
        this.activity = activity;
        this.commentText = commentText;
    }

    @Override
    public final void run() {
        HttpGroup.HttpSetting httpsetting = new HttpGroup.HttpSetting();
        httpsetting.setHost(Configuration.getPortalHost());
        httpsetting.setFunctionId("addComment");
        // An eId of -1 selects the faxianBid/faxianEid pair instead of bId/eId. faxianEid is a
        // String, so Integer.parseInt throws NumberFormatException if it is not a plain integer.
        if (activity.eId == -1) {
            httpsetting.putJsonParam("bId", activity.faxianBid);
            httpsetting.putJsonParam("eId", Integer.parseInt(activity.faxianEid));
        } else {
            httpsetting.putJsonParam("bId", activity.bId);
            httpsetting.putJsonParam("eId", activity.eId);
        }
        httpsetting.putJsonParam("content", commentText);
        httpsetting.setEffect(0);
        httpsetting.setNotifyUser(false);
        httpsetting.setListener(new AddCommentListener(this));
        activity.getHttpGroupaAsynPool().add(httpsetting);
    }
}
