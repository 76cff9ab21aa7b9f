/*
 * Unpacks the comment area's keys from CommentNetEntity and forwards them, together with captcha
 * data, text and type, to one CommentSender kept for the requester's lifetime.
 */
package com.weltetia.app.mall.faxianV2.model.request;

import android.content.Context;

import com.weltetia.app.mall.faxianV2.presenter.comment.CommentSender;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;

/**
 * 评论区的请求：发表评论时把评论区（业务、频道、文章、父评论）交给 CommentSender
 */
public class CommentRequester {

    private final CommentSender sender = new CommentSender();

    public void sendComment(Context context, Observable observable, CommentNetEntity commentNetEntity, boolean withCaptcha,
                            String captchaSid, String validate, String content, int type) {
        // Argument order matters: bId, channelId, eId, the captcha flag, sid and validate, then
        // nextPageUse.parentId, content and type, matching the positional parameters of
        // CommentSender.sendComment.
        sender.sendComment(context, observable, commentNetEntity.requestParams.bId, commentNetEntity.requestParams.channelId,
                commentNetEntity.requestParams.eId, withCaptcha, captchaSid, validate, commentNetEntity.nextPageUse.parentId,
                content, type);
    }
}
