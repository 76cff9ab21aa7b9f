/*
 * Binds a reply-list response, with replyCount going to mReplyCount and replyInfoList going to a
 * list of CommentReply entries.
 */
package com.weltetia.app.mall.coo.comment.entity;

import com.jd.framework.json.anotation.JSONField;
import com.weltetia.common.entity.CommentReply;

import java.util.List;

public class CooCommentReplyList {

    @JSONField(name = "replyCount")
    public int mReplyCount;

    @JSONField(name = "replyInfoList")
    public List<CommentReply> mReplyList;
}
