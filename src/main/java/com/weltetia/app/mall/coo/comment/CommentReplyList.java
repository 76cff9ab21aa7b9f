/*
 * Holds a reply count and a list of CommentReply entries, each field bound to the JSON key named
 * in its JSONField annotation.
 */
package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.anotation.JSONField;
import com.weltetia.common.entity.CommentReply;

import java.util.List;

public class CommentReplyList {
    @JSONField(
            name = "replyCount"
    )
    public int replyCount;
    @JSONField(
            name = "replyInfoList"
    )
    public List<CommentReply> replyInfoList;

    public CommentReplyList() {
    }
}
