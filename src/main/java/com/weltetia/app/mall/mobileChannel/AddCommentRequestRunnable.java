/*
 * Builds the addComment request for the activity's current content item, choosing between two id
 * sources, and attaches an AddCommentRequestListener so the result reaches the activity. Running
 * it only adds the request to the activity's asynchronous pool and does not wait for a reply.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

class AddCommentRequestRunnable implements Runnable {
    final String content;
    final CommentActivity activity;

    AddCommentRequestRunnable(CommentActivity commentActivity, String content) {
        this.activity = commentActivity;
        this.content = content;
    }

    @Override
    public void run() {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("addComment");
        // An entityId of -1 selects the faxian ids instead. parseInt throws NumberFormatException
        // if faxianEntityId is null or not a decimal integer.
        if (this.activity.entityId.intValue() == -1) {
            setting.putJsonParam("bId", this.activity.faxianBookId);
            setting.putJsonParam("eId", Integer.valueOf(Integer.parseInt(this.activity.faxianEntityId)));
        } else {
            setting.putJsonParam("bId", this.activity.bookId);
            setting.putJsonParam("eId", this.activity.entityId);
        }
        setting.putJsonParam("content", this.content);
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new AddCommentRequestListener(this));
        this.activity.getHttpGroupaAsynPool().add(setting);
    }
}
